/*
 * Binds carousel_item.xml, a poster image and a title. inflate inflates without attaching, adds
 * the view to the parent only when asked, then calls bind. bind finds both views by id and throws
 * a NullPointerException naming the first missing one. The root must be a LinearLayout because of
 * the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

public final class CarouselItemBinding {
    private final LinearLayout root;
    public final ImageView imgPoster;
    public final TextView movieTitle;

    private CarouselItemBinding(LinearLayout root, ImageView imgPoster, TextView movieTitle) {
        this.root = root;
        this.imgPoster = imgPoster;
        this.movieTitle = movieTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding afterwards keeps the returned view the item root, not the
        // parent.
        View root = inflater.inflate(R.layout.carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarouselItemBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break carries the missing view's id to the message
        // below.
        missingId: {
            id = R.id.img_poster;
            ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
            if (imgPoster == null) {
                break missingId;
            }
            id = R.id.movie_title;
            TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
            if (movieTitle == null) {
                break missingId;
            }
            // Only reached when both views were found.
            return new CarouselItemBinding((LinearLayout) rootView, imgPoster, movieTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
