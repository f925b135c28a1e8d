/*
 * Binds the AppCompatImageView of an option item whose root is a FrameLayout; inflate builds it
 * from option_item and bind checks that img_option exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravoqd.qd.R;

public final class OptionItemBinding {
    private final FrameLayout rootView;
    public final AppCompatImageView optionImage;

    private OptionItemBinding(FrameLayout rootView, AppCompatImageView optionImage) {
        this.rootView = rootView;
        this.optionImage = optionImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static OptionItemBinding bind(View rootView) {
        // The field optionImage maps to the id img_option; a layout lacking that id makes bind
        // throw instead of returning.
        AppCompatImageView optionImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_option);
        if (optionImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.img_option);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new OptionItemBinding((FrameLayout) rootView, optionImage);
    }

    public static OptionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflated view is the FrameLayout root, not parent, because inflation does not
        // attach; addView runs only when asked.
        View root = inflater.inflate(R.layout.option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
