/*
 * Binds a menu row layout whose ConstraintLayout root also serves as the layout field, plus one
 * title TextView found beneath it; inflate creates the row from menu_item and hands the root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;

public final class MenuItemBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    public final TextView txtTitle;

    private MenuItemBinding(ConstraintLayout rootView, ConstraintLayout layout,
            TextView txtTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtTitle = txtTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MenuItemBinding bind(View rootView) {
        // layout is the root itself rather than a looked-up child, so layout and getRoot() return
        // the same object; the cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        TextView txtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_title);
        if (txtTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txt_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MenuItemBinding((ConstraintLayout) rootView, layout, txtTitle);
    }

    public static MenuItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is non-null, even if the row is not attached
        // here.
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
