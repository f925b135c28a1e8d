/*
 * Wraps the views of the context_menu_item layout in one holder so callers read them as typed
 * fields. inflate builds the layout, optionally adds it to the parent, and passes the root to
 * bind. bind finds the arrow image, icon image and title text, and reuses the root
 * ConstraintLayout itself as contentLayout. A missing child stops binding with a
 * NullPointerException that names the id it was looking for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;

import androidx.viewbinding.ViewBindings;

public final class ContextMenuItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    private ContextMenuItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowImage,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imgArrow = arrowImage;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContextMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params
        // for the root. Attaching is done by hand afterwards, because inflating with true would
        // return the parent instead of the new root, and bind needs the root.
        View root = inflater.inflate(R.layout.context_menu_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; the Nullable annotation covers
            // only the false case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContextMenuItemBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, so if control falls out of the nested ifs it
        // holds the id that failed. For example, if img_icon is absent, id is R.id.img_icon when
        // the throw below is reached.
        int id;
        id = R.id.img_arrow;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.img_arrow);
        if (arrowImage != null) {
            id = R.id.img_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.img_icon);
            if (iconImage != null) {
                // Root view itself is a ConstraintLayout
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.txt_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.txt_title);
                if (titleText != null) {
                    // The same root object is passed twice, as rootView and as contentLayout, so
                    // getRoot() and contentLayout return the same view. The cast throws
                    // ClassCastException if the layout's root is not a ConstraintLayout.
                    return new ContextMenuItemBinding(
                            (ConstraintLayout) rootView,
                            arrowImage,
                            iconImage,
                            contentLayout,
                            titleText);
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the recorded id into
        // its full resource name, so the message ends in something like id/txt_title.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
