/*
 * Holds the speed test dialog's views: a TubeSpeedometer gauge and text views for the title, ping,
 * download speed and upload speed. Here the root is a FrameLayout, so bind casts to FrameLayout
 * and getRoot returns that type. inflate creates the dialog layout, and bind verifies every child
 * before building the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravoqd.qd.R;
import com.github.anastr.speedviewlib.TubeSpeedometer;

import androidx.viewbinding.ViewBindings;

public final class SpeedtestDialogBinding {
    /**
     * Typed as FrameLayout. A root of another type fails the cast at the end of bind.
     */
    private final FrameLayout rootView;

    public final TubeSpeedometer speedView;

    public final TextView txtDownloadSpeed;

    public final TextView txtPing;

    public final TextView txtTitle;

    public final TextView txtUploadSpeed;

    private SpeedtestDialogBinding(FrameLayout rootView, TubeSpeedometer speedView,
            TextView txtDownloadSpeed, TextView txtPing, TextView txtTitle,
            TextView txtUploadSpeed) {
        this.rootView = rootView;
        this.speedView = speedView;
        this.txtDownloadSpeed = txtDownloadSpeed;
        this.txtPing = txtPing;
        this.txtTitle = txtTitle;
        this.txtUploadSpeed = txtUploadSpeed;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeedtestDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the inflated FrameLayout itself reaches bind. parent,
        // if any, only gives layout params.
        View root = inflater.inflate(R.layout.speedtest_dialog, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeedtestDialogBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // The gauge is found first, then the four texts in field order, and the first one missing
        // decides the id in the message. For example, a layout that has speed_view and
        // txt_download_speed but lacks txt_ping ends with id = R.id.txt_ping.
        missingId: {
            id = R.id.speed_view;
            TubeSpeedometer speedView = (TubeSpeedometer) ViewBindings.findChildViewById(rootView, id);
            if (speedView == null) {
                break missingId;
            }

            id = R.id.txt_download_speed;
            TextView txtDownloadSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadSpeed == null) {
                break missingId;
            }

            id = R.id.txt_ping;
            TextView txtPing = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPing == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_upload_speed;
            TextView txtUploadSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUploadSpeed == null) {
                break missingId;
            }

            return new SpeedtestDialogBinding((FrameLayout) rootView, speedView, txtDownloadSpeed,
                    txtPing, txtTitle, txtUploadSpeed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
