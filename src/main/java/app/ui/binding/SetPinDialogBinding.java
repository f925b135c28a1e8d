/*
 * Binds two Buttons and two EditTexts of a set-PIN dialog under a FrameLayout root. inflate
 * creates the tree from dialog_set_pin and hands the root to bind, which searches for btnClose,
 * btnSave, etConfirm and etPassword in that order. The first absent id stops the search and is
 * named in a NullPointerException; otherwise all four views are returned together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bravoqd.qd.R;

public final class SetPinDialogBinding {
    private final FrameLayout rootView;
    public final Button closeButton;
    public final Button saveButton;
    /**
     * Read from etConfirm, while passwordInput comes from etPassword, the id
     * RemovePinDialogBinding also uses for its password field.
     */
    public final EditText confirmInput;
    public final EditText passwordInput;

    private SetPinDialogBinding(FrameLayout rootView, Button closeButton,
            Button saveButton, EditText confirmInput,
            EditText passwordInput) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.confirmInput = confirmInput;
        this.passwordInput = passwordInput;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SetPinDialogBinding bind(View rootView) {
        int id;
        // Example: when btnClose and btnSave exist but etConfirm does not, the break leaves id at
        // R.id.etConfirm, so the error names etConfirm and etPassword is never searched.
        missingId: {
            id = R.id.btnClose;
            Button closeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.etConfirm;
            EditText confirmInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText passwordInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            return new SetPinDialogBinding((FrameLayout) rootView, closeButton, saveButton,
                    confirmInput, passwordInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SetPinDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The returned binding's root is not yet attached unless attachToParent is true, in which
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_set_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
