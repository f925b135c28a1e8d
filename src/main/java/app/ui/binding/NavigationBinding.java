/*
 * Wraps the navigation layout, whose only required child is the vertical menu grid, in an object
 * that also keeps the root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import com.bravoqd.qd.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationBinding {
    private final ConstraintLayout rootView;

    public final VerticalGridView rvMenu;

    private NavigationBinding(ConstraintLayout rootView, VerticalGridView rvMenu) {
        this.rootView = rootView;
        this.rvMenu = rvMenu;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block. A failed lookup throws directly, naming
        // rv_menu through getResourceName.
        int id = R.id.rv_menu;
        VerticalGridView rvMenu = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
        if (rvMenu == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, and the cast happens only after the menu is found.
        return new NavigationBinding((ConstraintLayout) rootView, rvMenu);
    }
}
