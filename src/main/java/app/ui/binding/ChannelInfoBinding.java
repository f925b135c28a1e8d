/*
 * Holds typed references to the ten child views of a channel-information layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated id lookups. The static bind method
 * is the only way to build an instance. It searches a caller-supplied, already inflated root for
 * each id and either returns a fully populated binding or throws. Every view field is final and
 * set once in the private constructor, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;

public final class ChannelInfoBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; it is private and no method in this class
     * returns it.
     */
    private final ConstraintLayout rootView;
    public final Guideline guideline;
    public final IconView iconArrowDown;
    public final IconView iconArrowUp;
    public final ImageView channelLogo;
    public final ProgressBar programProgress;
    public final TextView txtChannelName;
    public final TextView txtChannelNum;
    public final TextView txtProgramDesc;
    public final TextView txtProgramStartTime;
    public final TextView txtProgramTitle;

    private ChannelInfoBinding(ConstraintLayout rootView, Guideline guideline,
            IconView iconArrowDown, IconView iconArrowUp,
            ImageView channelLogo, ProgressBar programProgress,
            TextView txtChannelName, TextView txtChannelNum,
            TextView txtProgramDesc, TextView txtProgramStartTime,
            TextView txtProgramTitle) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.iconArrowDown = iconArrowDown;
        this.iconArrowUp = iconArrowUp;
        this.channelLogo = channelLogo;
        this.programProgress = programProgress;
        this.txtChannelName = txtChannelName;
        this.txtChannelNum = txtChannelNum;
        this.txtProgramDesc = txtProgramDesc;
        this.txtProgramStartTime = txtProgramStartTime;
        this.txtProgramTitle = txtProgramTitle;
    }

    /**
     * rootView must be the ConstraintLayout root of the layout, or the cast on return throws
     * ClassCastException. Lookups stop at the first absent id, so ids after it are never searched.
     */
    public static ChannelInfoBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup share one throw. Each step stores its id
        // before searching, so when a break leaves the block, id names the view that was not
        // found. Example: if guideline1 through img_channel_logo are present but program_progress
        // is absent, the break leaves id equal to R.id.program_progress and the exception reports
        // that name.
        missingId: {
            id = R.id.guideline1;
            // findChildViewById returns null when no view under rootView has this id; the cast
            // throws ClassCastException if the view found there is not a Guideline.
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.img_arrow_down;
            IconView iconArrowDown = (IconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconArrowDown == null) {
                break missingId;
            }

            id = R.id.img_arrow_up;
            IconView iconArrowUp = (IconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconArrowUp == null) {
                break missingId;
            }

            id = R.id.img_channel_logo;
            ImageView channelLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }

            id = R.id.program_progress;
            ProgressBar programProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (programProgress == null) {
                break missingId;
            }

            id = R.id.txt_channel_name;
            TextView txtChannelName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtChannelName == null) {
                break missingId;
            }

            id = R.id.txt_channel_num;
            TextView txtChannelNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtChannelNum == null) {
                break missingId;
            }

            id = R.id.txt_program_desc;
            TextView txtProgramDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtProgramDesc == null) {
                break missingId;
            }

            id = R.id.txt_program_start_time;
            TextView txtProgramStartTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtProgramStartTime == null) {
                break missingId;
            }

            id = R.id.txt_program_title;
            TextView txtProgramTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtProgramTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new ChannelInfoBinding((ConstraintLayout) rootView, guideline, iconArrowDown,
                    iconArrowUp, channelLogo, programProgress, txtChannelName, txtChannelNum,
                    txtProgramDesc, txtProgramStartTime, txtProgramTitle);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, so the
        // message shows a readable name ending in something like id/txt_channel_num instead of an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
