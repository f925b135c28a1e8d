/*
 * Wraps the message TextView of a single-text dialog layout together with its FrameLayout root;
 * inflate builds the view tree and delegates to bind, which checks for the one required child and
 * either returns the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravoqd.qd.R;

public final class CompleteMessageDialogBinding {
    private final FrameLayout rootView;
    public final TextView messageView;

    private CompleteMessageDialogBinding(FrameLayout rootView,
            TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A missing message view raises NullPointerException naming the resource id; the root must be
     * a FrameLayout or the cast on return fails.
     */
    public static CompleteMessageDialogBinding bind(View rootView) {
        TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.message);
        if (messageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CompleteMessageDialogBinding((FrameLayout) rootView, messageView);
    }

    public static CompleteMessageDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_complete_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
