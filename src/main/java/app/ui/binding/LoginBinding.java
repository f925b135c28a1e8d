/*
 * Exposes the login screen's views as fields of one immutable object: the username and password
 * fields, the login button, the background, logo and QR code images, the login container and an
 * information text. Callers either inflate the login layout through one of the inflate overloads,
 * which both end in bind, or call bind on a root they already have. bind fails with
 * NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;

import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
    private final ConstraintLayout rootView;

    public final Button btnLogin;

    public final EditText etPassword;

    public final EditText etUsername;

    public final ImageView imgBackground;

    public final ImageView imgLogo;

    public final ImageView imgQRCode;

    public final ConstraintLayout llLogin;

    public final TextView txtInformation;

    private LoginBinding(ConstraintLayout rootView, Button btnLogin, EditText etPassword,
            EditText etUsername, ImageView imgBackground, ImageView imgLogo, ImageView imgQRCode,
            ConstraintLayout llLogin, TextView txtInformation) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.imgBackground = imgBackground;
        this.imgLogo = imgLogo;
        this.imgQRCode = imgQRCode;
        this.llLogin = llLogin;
        this.txtInformation = txtInformation;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach flag, so the returned root has no parent layout params and is
     * in no view tree until the caller adds it.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. attachToRoot stays false so the inflater returns
        // the new root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly. The one-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // Lookups follow field order, and a break leaves id at the failing lookup. For example,
        // with btnLogin and etPassword present but etUsername absent, id is R.id.etUsername when
        // control reaches the throw.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etUsername;
            EditText etUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            // The same id is used by MainBinding. The search is limited to views under rootView,
            // so each layout's own copy is found.
            id = R.id.img_background;
            ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgQRCode;
            ImageView imgQRCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgQRCode == null) {
                break missingId;
            }

            id = R.id.llLogin;
            ConstraintLayout llLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.txtInformation;
            TextView txtInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInformation == null) {
                break missingId;
            }

            return new LoginBinding((ConstraintLayout) rootView, btnLogin, etPassword, etUsername,
                    imgBackground, imgLogo, imgQRCode, llLogin, txtInformation);
        }
        // Runs only after a break, and the message carries the resolved resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
