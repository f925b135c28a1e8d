/*
 * Binds a layout with two video views, so callers can drive both players through one object.
 * inflate builds the layout, and bind finds videoView1 and then videoView2 under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.VideoView;

import androidx.viewbinding.ViewBindings;

public final class MultiscreenBinding {
    private final ConstraintLayout rootView;

    public final VideoView videoView1;

    public final VideoView videoView2;

    private MultiscreenBinding(ConstraintLayout rootView, VideoView videoView1,
            VideoView videoView2) {
        this.rootView = rootView;
        this.videoView1 = videoView1;
        this.videoView2 = videoView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached, so the inflated root is what
        // bind receives. Attaching follows only when asked for, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_multiscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiscreenBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // videoView1 is checked first, so if both views are absent the exception names videoView1.
        missingId: {
            id = R.id.videoView1;
            VideoView videoView1 = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView1 == null) {
                break missingId;
            }

            id = R.id.videoView2;
            VideoView videoView2 = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView2 == null) {
                break missingId;
            }

            // The cast runs only after both videos are found. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new MultiscreenBinding((ConstraintLayout) rootView, videoView1, videoView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
