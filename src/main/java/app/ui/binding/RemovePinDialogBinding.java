/*
 * Binds the close and submit Buttons and the password EditText of a dialog under a FrameLayout
 * root. inflate builds the tree from dialog_remove_pin and calls bind, which searches for
 * btnClose, btnSubmit and etPassword in that order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bravoqd.qd.R;

public final class RemovePinDialogBinding {
    private final FrameLayout rootView;
    /**
     * Uses the camel-case id btnClose, also read by SetPinDialogBinding; it is a different
     * resource from snake-case ids such as btn_submit.
     */
    public final Button closeButton;
    public final Button submitButton;
    public final EditText passwordInput;

    private RemovePinDialogBinding(FrameLayout rootView, Button closeButton,
            Button submitButton, EditText passwordInput) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RemovePinDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            Button closeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText passwordInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views; the FrameLayout cast
            // still throws if the root is another type.
            return new RemovePinDialogBinding((FrameLayout) rootView, closeButton, submitButton,
                    passwordInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RemovePinDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the result is never in parent, and the caller adds getRoot()
        // itself if needed.
        View root = inflater.inflate(R.layout.dialog_remove_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
