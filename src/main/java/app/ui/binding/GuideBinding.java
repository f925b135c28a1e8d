/*
 * Holds typed references to the views of the program-guide layout, so callers read them as fields
 * instead of searching by id. inflate builds the layout from its resource and hands the new root
 * to bind. bind finds each required child, checks that it is present and stores it in an immutable
 * instance. bind can also be called alone on a root that was inflated elsewhere. Every field is
 * final and set once in the private constructor, so an instance exists only when all nine children
 * were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;
import com.welbera.epg.EPGViewer;

import androidx.viewbinding.ViewBindings;

public final class GuideBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts whatever view it receives to
     * ConstraintLayout, and only after all children are found, so a root of another type fails
     * with ClassCastException at that point.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout details;

    public final View divider;

    public final ImageView imgChannelLogo;

    public final EPGViewer programGuide;

    public final TextView txtChannelName;

    public final TextView txtProgramDesc;

    public final TextView txtProgramTitle;

    public final TextView txtStartTime;

    public final TextView txtTotalTime;

    private GuideBinding(ConstraintLayout rootView, ConstraintLayout details, View divider,
            ImageView imgChannelLogo, EPGViewer programGuide, TextView txtChannelName,
            TextView txtProgramDesc, TextView txtProgramTitle, TextView txtStartTime,
            TextView txtTotalTime) {
        this.rootView = rootView;
        this.details = details;
        this.divider = divider;
        this.imgChannelLogo = imgChannelLogo;
        this.programGuide = programGuide;
        this.txtChannelName = txtChannelName;
        this.txtProgramDesc = txtProgramDesc;
        this.txtProgramTitle = txtProgramTitle;
        this.txtStartTime = txtStartTime;
        this.txtTotalTime = txtTotalTime;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets parent supply layout params while
        // the call still returns the inflated view itself. With true, LayoutInflater would return
        // parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // break jumps out of this block with id still holding the resource id that was just looked
        // up, so the code after the block knows which view was missing. For example, if details is
        // found but divider is not, the break runs while id equals R.id.divider and the exception
        // names divider.
        missingId: {
            id = R.id.details;
            ConstraintLayout details = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.img_channel_logo;
            ImageView imgChannelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgChannelLogo == null) {
                break missingId;
            }

            id = R.id.program_guide;
            EPGViewer programGuide = (EPGViewer) ViewBindings.findChildViewById(rootView, id);
            if (programGuide == null) {
                break missingId;
            }

            id = R.id.txt_channel_name;
            TextView txtChannelName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtChannelName == null) {
                break missingId;
            }

            id = R.id.txt_program_desc;
            TextView txtProgramDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtProgramDesc == null) {
                break missingId;
            }

            id = R.id.txt_program_title;
            TextView txtProgramTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtProgramTitle == null) {
                break missingId;
            }

            id = R.id.txt_start_time;
            TextView txtStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStartTime == null) {
                break missingId;
            }

            id = R.id.txt_total_time;
            TextView txtTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTotalTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded.
            return new GuideBinding((ConstraintLayout) rootView, details, divider, imgChannelLogo,
                    programGuide, txtChannelName, txtProgramDesc, txtProgramTitle, txtStartTime,
                    txtTotalTime);
        }
        // getResourceName gives the full package:type/entry name of the id, which makes the
        // message readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
