/*
 * Binds the save Button and three password EditTexts (old, new and confirm) of a PIN-change dialog
 * under a FrameLayout root. inflate creates the tree from dialog_update_pin and calls bind. bind
 * searches for btnSave, etConfirmPassword, etNewPassword and etOldPassword in that order and
 * throws for the first missing one, so a returned binding has all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bravoqd.qd.R;

public final class UpdatePinDialogBinding {
    private final FrameLayout rootView;
    public final Button saveButton;
    /**
     * Each EditText field maps to the id of the same stem: confirmPasswordInput to
     * etConfirmPassword, newPasswordInput to etNewPassword, oldPasswordInput to etOldPassword.
     */
    public final EditText confirmPasswordInput;
    public final EditText newPasswordInput;
    public final EditText oldPasswordInput;

    private UpdatePinDialogBinding(FrameLayout rootView, Button saveButton,
            EditText confirmPasswordInput, EditText newPasswordInput,
            EditText oldPasswordInput) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.oldPasswordInput = oldPasswordInput;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static UpdatePinDialogBinding bind(View rootView) {
        int id;
        // The old-password field is searched last, so a layout lacking both etNewPassword and
        // etOldPassword reports only etNewPassword.
        missingId: {
            id = R.id.btnSave;
            Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            EditText confirmPasswordInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            EditText newPasswordInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.etOldPassword;
            EditText oldPasswordInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordInput == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after every child was found, so a ViewGroup
            // root of another type fails with ClassCastException rather than the missing-view
            // exception.
            return new UpdatePinDialogBinding((FrameLayout) rootView, saveButton,
                    confirmPasswordInput, newPasswordInput, oldPasswordInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UpdatePinDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
