/*
 * Collects the main screen's views into one immutable object: the backdrop, two fragment
 * containers, the background, logo and sidebar images, the loader and progress layout, the message
 * and clock texts, the video preview with its anchor, and the options grid. inflate creates the
 * main layout and passes its root to bind. bind checks each required child under that root and
 * builds the instance only when all are present. The root itself appears twice: as the private
 * rootView returned by getRoot and as the public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.VerticalGridView;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.BackdropView;
import com.welbera.androidiptv.views.VideoView;

import androidx.viewbinding.ViewBindings;

public final class MainBinding {
    private final ConstraintLayout rootView;

    public final BackdropView backdropView;

    public final FragmentContainerView dataContent;

    public final ImageView imgBackground;

    public final ImageView imgLogo;

    public final ImageView imgSidebarBg;

    public final ProgressBar loader;

    /**
     * Same object as rootView. It is not looked up by id because it is the root, so it has no
     * missing-view check.
     */
    public final ConstraintLayout rootLayout;

    public final TextView message;

    public final FragmentContainerView navContent;

    public final VideoView preview;

    public final View previewAnchor;

    public final LinearLayout progressLayout;

    public final VerticalGridView rvOptions;

    public final TextView txtTime;

    private MainBinding(ConstraintLayout rootView, BackdropView backdropView,
            FragmentContainerView dataContent, ImageView imgBackground, ImageView imgLogo,
            ImageView imgSidebarBg, ProgressBar loader, ConstraintLayout rootLayout,
            TextView message, FragmentContainerView navContent, VideoView preview,
            View previewAnchor, LinearLayout progressLayout, VerticalGridView rvOptions,
            TextView txtTime) {
        this.rootView = rootView;
        this.backdropView = backdropView;
        this.dataContent = dataContent;
        this.imgBackground = imgBackground;
        this.imgLogo = imgLogo;
        this.imgSidebarBg = imgSidebarBg;
        this.loader = loader;
        this.rootLayout = rootLayout;
        this.message = message;
        this.navContent = navContent;
        this.preview = preview;
        this.previewAnchor = previewAnchor;
        this.progressLayout = progressLayout;
        this.rvOptions = rvOptions;
        this.txtTime = txtTime;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no layout params come from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root, not parent. Attaching is done
        // below by hand.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // Each break leaves id at the failing lookup. For instance, if backdropView and
        // dataContent exist but img_background does not, the block ends with id =
        // R.id.img_background and the later lookups never run.
        missingId: {
            id = R.id.backdropView;
            BackdropView backdropView = (BackdropView) ViewBindings.findChildViewById(rootView, id);
            if (backdropView == null) {
                break missingId;
            }

            id = R.id.data_content;
            FragmentContainerView dataContent = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (dataContent == null) {
                break missingId;
            }

            id = R.id.img_background;
            ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.img_sidebar_bg;
            ImageView imgSidebarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSidebarBg == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException even when later children would be missing. Children missing
            // before this point are still reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.nav_content;
            FragmentContainerView navContent = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navContent == null) {
                break missingId;
            }

            id = R.id.preview;
            VideoView preview = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.preview_anchor;
            // Kept as a plain View, so a view of any type with this id is accepted.
            View previewAnchor = ViewBindings.findChildViewById(rootView, id);
            if (previewAnchor == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.rv_options;
            VerticalGridView rvOptions = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            // The root is cast again for rootView, and both casts yield the same object as
            // rootLayout.
            return new MainBinding((ConstraintLayout) rootView, backdropView, dataContent,
                    imgBackground, imgLogo, imgSidebarBg, loader, rootLayout, message, navContent, preview, previewAnchor, progressLayout, rvOptions, txtTime);
        }
        // getResourceName turns id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
