/*
 * Binds a submit Button, a message EditText and a title TextView of a report dialog under a
 * FrameLayout root. inflate creates the tree from dialog_report_stream and passes it to bind,
 * which verifies the three ids in a fixed order and builds the binding only if all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravoqd.qd.R;

public final class ReportStreamDialogBinding {
    private final FrameLayout rootView;
    public final Button submitButton;
    public final EditText messageInput;
    public final TextView titleView;

    private ReportStreamDialogBinding(FrameLayout rootView, Button submitButton,
            EditText messageInput, TextView titleView) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.messageInput = messageInput;
        this.titleView = titleView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReportStreamDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // This layout's submit button has the id btn_submit, distinct from btnSubmit in
            // RemovePinDialogBinding, so the two ids are not interchangeable between layouts.
            id = R.id.btn_submit;
            Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText messageInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            // txt_title is reached only if the button and input were found; if it alone is absent,
            // id holds R.id.txt_title and the message names it.
            id = R.id.txt_title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ReportStreamDialogBinding((FrameLayout) rootView, submitButton, messageInput,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ReportStreamDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // bind is called on root, the top view of the inflated layout, whether or not it was added
        // to parent.
        View root = inflater.inflate(R.layout.dialog_report_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
