/*
 * Gives typed access to the player layout's information text and video view. inflate creates the
 * layout, and bind looks up both children under its root and refuses to build an instance if
 * either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.VideoView;

import androidx.viewbinding.ViewBindings;

public final class PlayerBinding {
    private final ConstraintLayout rootView;

    public final TextView txtInfo;

    public final VideoView videoView;

    private PlayerBinding(ConstraintLayout rootView, TextView txtInfo, VideoView videoView) {
        this.rootView = rootView;
        this.txtInfo = txtInfo;
        this.videoView = videoView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root rather than parent because attachToRoot is false. parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_player, parent, false);
        // Requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // txt_info is checked before videoView, so when both are missing the message names
        // txt_info.
        missingId: {
            id = R.id.txt_info;
            TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new PlayerBinding((ConstraintLayout) rootView, txtInfo, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
