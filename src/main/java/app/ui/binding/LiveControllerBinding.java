/*
 * Binds the live_controller layout: a guideline, a ViewSwitcher, a current-time text view and two
 * included sub-layouts, each wrapped in its own binding class. inflate creates the tree and hands
 * its root to bind. bind checks each view in a fixed order and, for the two included roots, passes
 * them on to PausedProgramBinding.bind and ChannelInfoBinding.bind. An absent view stops binding
 * with a NullPointerException, and exceptions from the nested bind calls propagate unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bravoqd.qd.R;

import androidx.viewbinding.ViewBindings;

public final class LiveControllerBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline;
    /**
     * pausedView and playingView hold binding objects for the included layouts, not the views
     * themselves.
     */
    @NonNull
    public final PausedProgramBinding pausedView;
    @NonNull
    public final ChannelInfoBinding playingView;
    @NonNull
    public final ViewSwitcher switcher;
    @NonNull
    public final TextView currentTimeText;

    private LiveControllerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline,
            @NonNull PausedProgramBinding pausedView,
            @NonNull ChannelInfoBinding playingView,
            @NonNull ViewSwitcher switcher,
            @NonNull TextView currentTimeText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.pausedView = pausedView;
        this.playingView = playingView;
        this.switcher = switcher;
        this.currentTimeText = currentTimeText;
    }

    @NonNull
    public static LiveControllerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives it rather than the parent; parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.live_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveControllerBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.guideline1; // "@+id/guideline1"
        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline1);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pausedView; // "@+id/pausedView"
        // This is looked up as a plain View because only its presence is checked here; the typed
        // binding is built from it on the next step.
        View pausedRoot = ViewBindings.findChildViewById(rootView, R.id.pausedView);
        if (pausedRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This runs before playingView is looked up, so an exception thrown by this nested bind
        // stops the whole method before the later views are checked.
        PausedProgramBinding pausedViewBinding = PausedProgramBinding.bind(pausedRoot);

        id = R.id.playingView; // "@+id/playingView"
        View playingRoot = ViewBindings.findChildViewById(rootView, R.id.playingView);
        if (playingRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ChannelInfoBinding playingViewBinding = ChannelInfoBinding.bind(playingRoot);

        id = R.id.switcher; // "@+id/switcher"
        ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, R.id.switcher);
        if (switcher == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_current_time; // "@+id/txt_current_time"
        TextView currentTimeText = ViewBindings.findChildViewById(rootView, R.id.txt_current_time);
        if (currentTimeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
        // all lookups and both nested binds have run.
        return new LiveControllerBinding(
                (ConstraintLayout) rootView,
                guideline,
                pausedViewBinding,
                playingViewBinding,
                switcher,
                currentTimeText
        );
    }
}
