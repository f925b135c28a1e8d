/*
 * Wraps a layout whose root is itself an ImageView. The root and the themeImage field point to the
 * same view, so no child lookup is needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravoqd.qd.R;

public final class ThemeImageBinding {
    private final ImageView rootView;

    public final ImageView themeImage;

    private ThemeImageBinding(ImageView rootView, ImageView themeImage) {
        this.rootView = rootView;
        this.themeImage = themeImage;
    }

    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeImageBinding bind(@NonNull View rootView) {
        // With no child lookup that could fail, this explicit check is the only guard. It rejects
        // a null root with a message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts apply to the same object, so a root that is not an ImageView throws
        // ClassCastException.
        return new ThemeImageBinding((ImageView) rootView, (ImageView) rootView);
    }
}
