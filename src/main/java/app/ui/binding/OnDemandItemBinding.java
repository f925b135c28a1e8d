/*
 * Binds a poster ImageView and a status IconView inside an on-demand list item whose root is a
 * ConstraintLayout; inflate creates the item from on_demand_item and calls bind, which validates
 * both children before the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;

public final class OnDemandItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView imgPoster;
    public final IconView imgStatus;

    /**
     * The parameters posterImage and statusIcon are stored in the fields imgPoster and imgStatus
     * respectively.
     */
    private OnDemandItemBinding(ConstraintLayout rootView, ImageView posterImage,
            IconView statusIcon) {
        this.rootView = rootView;
        this.imgPoster = posterImage;
        this.imgStatus = statusIcon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnDemandItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_poster;
            ImageView posterImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            id = R.id.img_status;
            // Searched only after img_poster was found; a missing img_status leaves id at
            // R.id.img_status for the exception message, and the cast requires the view to be an
            // IconView.
            IconView statusIcon = (IconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            return new OnDemandItemBinding((ConstraintLayout) rootView, posterImage, statusIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OnDemandItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the view is already in parent by the time bind runs.
        View root = inflater.inflate(R.layout.on_demand_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
