/*
 * Binds a sports event entry whose only required child is its poster image, and keeps the
 * ConstraintLayout root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;

import androidx.viewbinding.ViewBindings;

public final class SportsEventItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgPoster;

    private SportsEventItemBinding(ConstraintLayout rootView, ImageView imgPoster) {
        this.rootView = rootView;
        this.imgPoster = imgPoster;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportsEventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the entry root. parent gives layout params
        // and, if attachToParent is true, must be non-null for addView.
        View root = inflater.inflate(R.layout.sports_event_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportsEventItemBinding bind(@NonNull View rootView) {
        // One child needs no labeled block. If img_poster is absent, the method throws at once
        // with its resource name.
        int id = R.id.img_poster;
        ImageView imgPoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgPoster == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after the poster is found. A root of another type raises
        // ClassCastException.
        return new SportsEventItemBinding((ConstraintLayout) rootView, imgPoster);
    }
}
