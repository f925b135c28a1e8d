/*
 * Collects six views of a paused-program overlay: two guidelines, a seek bar and three text views
 * under a ConstraintLayout root. Only bind is offered, so the caller must inflate or locate the
 * root itself. bind checks each id in turn and either returns a binding with every field non-null
 * or throws on the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bravoqd.qd.R;

public final class PausedProgramBinding {
    private final ConstraintLayout rootView;
    public final Guideline guidelinePausedEnd;
    public final Guideline guidelinePausedStart;
    /**
     * Looked up by program_progress, the same id ChannelInfoBinding reads as a ProgressBar; here
     * the view must be an AppCompatSeekBar, so each layout using the id must supply the class its
     * own binding casts to.
     */
    public final AppCompatSeekBar programProgress2;
    public final TextView txtProgramEndTime;
    public final TextView txtProgramStartTime2;
    public final TextView txtProgramTitle2;

    private PausedProgramBinding(ConstraintLayout rootView, Guideline guidelinePausedEnd,
            Guideline guidelinePausedStart, AppCompatSeekBar programProgress2,
            TextView txtProgramEndTime, TextView txtProgramStartTime2,
            TextView txtProgramTitle2) {
        this.rootView = rootView;
        this.guidelinePausedEnd = guidelinePausedEnd;
        this.guidelinePausedStart = guidelinePausedStart;
        this.programProgress2 = programProgress2;
        this.txtProgramEndTime = txtProgramEndTime;
        this.txtProgramStartTime2 = txtProgramStartTime2;
        this.txtProgramTitle2 = txtProgramTitle2;
    }

    public static PausedProgramBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress; if both guidelines are found but program_progress is
        // missing, id is R.id.program_progress when the break leaves the block.
        missingId: {
            id = R.id.guideline_paused_end;
            Guideline guidelinePausedEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guidelinePausedEnd == null) {
                break missingId;
            }

            id = R.id.guideline_paused_start;
            Guideline guidelinePausedStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guidelinePausedStart == null) {
                break missingId;
            }

            id = R.id.program_progress;
            AppCompatSeekBar programProgress2 = (AppCompatSeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (programProgress2 == null) {
                break missingId;
            }

            id = R.id.txt_program_end_time;
            TextView txtProgramEndTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtProgramEndTime == null) {
                break missingId;
            }

            id = R.id.txt_program_start_time;
            // The fields ending in 2 are read from the plain ids txt_program_start_time and
            // txt_program_title, which ChannelInfoBinding also uses for its own fields.
            TextView txtProgramStartTime2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtProgramStartTime2 == null) {
                break missingId;
            }

            id = R.id.txt_program_title;
            TextView txtProgramTitle2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtProgramTitle2 == null) {
                break missingId;
            }

            return new PausedProgramBinding((ConstraintLayout) rootView, guidelinePausedEnd,
                    guidelinePausedStart, programProgress2, txtProgramEndTime, txtProgramStartTime2,
                    txtProgramTitle2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
