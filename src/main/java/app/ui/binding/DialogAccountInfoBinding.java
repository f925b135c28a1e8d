/*
 * Binds the dialog_account_info layout: a FrameLayout root with a title, two buttons inside a
 * buttons container, and three rows for username, account status and expiry date, each row holding
 * its own text view. inflate creates the view tree and hands its root to bind. bind looks up ten
 * required children one after another and stops at the first one that is absent. The resulting
 * object only holds references; this class sets no text and attaches no listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAccountInfoBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout expiryLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final LinearLayout usernameLayout;

    /**
     * buttonsLayout is bound from R.id.llButtons but is typed ConstraintLayout. The declared type,
     * not the id name, decides what bind casts the found view to.
     */
    @NonNull
    public final ConstraintLayout buttonsLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView accountStatusText;

    @NonNull
    public final TextView expiryDateText;

    @NonNull
    public final TextView usernameText;

    /**
     * Private, so instances come only from bind after every reference has been checked for null;
     * that check is what backs the NonNull annotations on the public fields.
     */
    private DialogAccountInfoBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button button1,
            @NonNull Button button2,
            @NonNull LinearLayout expiryLayout,
            @NonNull LinearLayout statusLayout,
            @NonNull LinearLayout usernameLayout,
            @NonNull ConstraintLayout buttonsLayout,
            @NonNull TextView titleText,
            @NonNull TextView accountStatusText,
            @NonNull TextView expiryDateText,
            @NonNull TextView usernameText) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.expiryLayout = expiryLayout;
        this.statusLayout = statusLayout;
        this.usernameLayout = usernameLayout;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
        this.accountStatusText = accountStatusText;
        this.expiryDateText = expiryDateText;
        this.usernameText = usernameText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAccountInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so bind always gets the new root rather than the
        // parent. A non-null parent still supplies layout params when attachToParent is false.
        View root = inflater.inflate(R.layout.dialog_account_info, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccountInfoBinding bind(@NonNull View rootView) {
        // id always matches the view being looked up. Here each failure branch throws right away,
        // so id is read only in the branch just after it is set.
        int id;

        id = R.id.button1;
        // The result type is inferred from the variable. A view with this id that is not a Button
        // causes a ClassCastException at this assignment instead of a null result.
        Button button1 = ViewBindings.findChildViewById(rootView, R.id.button1);
        if (button1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.button2;
        Button button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
        if (button2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutExpiry;
        LinearLayout expiryLayout = ViewBindings.findChildViewById(rootView, R.id.layoutExpiry);
        if (expiryLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutStatus;
        LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.layoutStatus);
        if (statusLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutUsername;
        LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, R.id.layoutUsername);
        if (usernameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llButtons;
        ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.llButtons);
        if (buttonsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.txtAccountStatus;
        TextView accountStatusText = ViewBindings.findChildViewById(rootView, R.id.txtAccountStatus);
        if (accountStatusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.txtExpiryDate;
        TextView expiryDateText = ViewBindings.findChildViewById(rootView, R.id.txtExpiryDate);
        if (expiryDateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Example: if a layout lacks only txtUsername, the nine earlier lookups succeed and the
        // message ends in id/txtUsername; the views already found are discarded.
        id = R.id.txtUsername;
        TextView usernameText = ViewBindings.findChildViewById(rootView, R.id.txtUsername);
        if (usernameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a FrameLayout. Otherwise this cast throws ClassCastException, and it
        // does so only after all ten lookups have succeeded.
        return new DialogAccountInfoBinding(
                (FrameLayout) rootView,
                button1,
                button2,
                expiryLayout,
                statusLayout,
                usernameLayout,
                buttonsLayout,
                titleText,
                accountStatusText,
                expiryDateText,
                usernameText
        );
    }
}
