/*
 * Binds one setting entry, an icon plus title and subtitle texts, to typed fields. inflate uses
 * the entry's parent for layout params and returns the entry's own root. bind then finds the three
 * children and rejects an entry that lacks any of them.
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
import com.welbera.androidiptv.views.IconView;

import androidx.viewbinding.ViewBindings;

public final class SettingItemBinding {
    private final ConstraintLayout rootView;

    public final IconView imgIcon;

    public final TextView txtSettingSubtitle;

    public final TextView txtSettingTitle;

    private SettingItemBinding(ConstraintLayout rootView, IconView imgIcon,
            TextView txtSettingSubtitle, TextView txtSettingTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtSettingSubtitle = txtSettingSubtitle;
        this.txtSettingTitle = txtSettingTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the entry root comes back rather than parent. With
        // attachToParent false, the caller decides when to add the entry.
        View root = inflater.inflate(R.layout.setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // Lookups run icon, subtitle, then title. Because the subtitle is checked before the
        // title, an entry missing both is reported as missing txt_setting_subtitle.
        missingId: {
            id = R.id.img_icon;
            IconView imgIcon = (IconView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_setting_subtitle;
            TextView txtSettingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingSubtitle == null) {
                break missingId;
            }

            id = R.id.txt_setting_title;
            TextView txtSettingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The cast fails with ClassCastException only
            // after all three children were found.
            return new SettingItemBinding((ConstraintLayout) rootView, imgIcon, txtSettingSubtitle,
                    txtSettingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
