/*
 * Collects the seven child views of a playback-controller layout: two guidelines, a seek bar and
 * four text views under a ConstraintLayout root. inflate builds the tree from movie_controller and
 * calls bind. bind searches for the views in a fixed order, stops at the first missing one and
 * reports it by resource name. Otherwise it returns a binding whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bravoqd.qd.R;

public final class MovieControllerBinding {
    private final ConstraintLayout rootView;
    /**
     * Bound to the id guideline1, which ChannelInfoBinding also uses; each bind searches only
     * under the root it is given, so the shared id resolves within that one tree.
     */
    public final Guideline firstGuideline;
    public final Guideline secondGuideline;
    public final AppCompatSeekBar movieProgress;
    public final TextView txtCurrentTime;
    public final TextView txtPlayingTime;
    public final TextView txtTitle;
    public final TextView txtTotalTime;

    private MovieControllerBinding(ConstraintLayout rootView,
            Guideline firstGuideline, Guideline secondGuideline,
            AppCompatSeekBar movieProgress, TextView txtCurrentTime,
            TextView txtPlayingTime, TextView txtTitle,
            TextView txtTotalTime) {
        this.rootView = rootView;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.movieProgress = movieProgress;
        this.txtCurrentTime = txtCurrentTime;
        this.txtPlayingTime = txtPlayingTime;
        this.txtTitle = txtTitle;
        this.txtTotalTime = txtTotalTime;
    }

    public static MovieControllerBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup so that, on a break, it still holds the id that
        // failed. Example: with guideline1, guideline2 and movie_progress present but
        // txt_current_time absent, the message names txt_current_time and the three later ids are
        // never searched.
        missingId: {
            id = R.id.guideline1;
            Guideline firstGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline secondGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            id = R.id.movie_progress;
            // Cast to AppCompatSeekBar, so the view at movie_progress must be that class or a
            // subclass; anything else throws ClassCastException here instead of taking the null
            // path.
            AppCompatSeekBar movieProgress = (AppCompatSeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (movieProgress == null) {
                break missingId;
            }

            id = R.id.txt_current_time;
            TextView txtCurrentTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentTime == null) {
                break missingId;
            }

            id = R.id.txt_playing_time;
            TextView txtPlayingTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtPlayingTime == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_total_time;
            TextView txtTotalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTotalTime == null) {
                break missingId;
            }

            return new MovieControllerBinding((ConstraintLayout) rootView, firstGuideline,
                    secondGuideline, movieProgress, txtCurrentTime, txtPlayingTime, txtTitle,
                    txtTotalTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MovieControllerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added by hand so bind always receives the inflated
        // root, not parent.
        View root = inflater.inflate(R.layout.movie_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
