/*
 * Turns the item_details layout into a typed object holding its root LinearLayout, one image view
 * and four text views. inflate always inflates without attaching and adds the root to the parent
 * itself only when asked, so bind receives the same detached-or-added view either way. bind looks
 * the five children up by ID in a fixed order and stops at the first one that is absent. It
 * reports that missing ID by its resource name in a NullPointerException, and builds the binding
 * only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

public final class ItemDetailsBinding {
    private final LinearLayout root;
    public final ImageView imgItemLogo;
    public final TextView txtLine1;
    public final TextView txtLine2;
    public final TextView txtLine3;
    public final TextView txtLine4;

    private ItemDetailsBinding(LinearLayout root, ImageView imgItemLogo, TextView txtLine1,
            TextView txtLine2, TextView txtLine3, TextView txtLine4) {
        this.root = root;
        this.imgItemLogo = imgItemLogo;
        this.txtLine1 = txtLine1;
        this.txtLine2 = txtLine2;
        this.txtLine3 = txtLine3;
        this.txtLine4 = txtLine4;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching while the parent still supplies layout params;
        // with attachToParent true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.item_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailsBinding bind(View rootView) {
        int id;
        // The labelled block gives every lookup one shared failure path: id always holds the last
        // ID tried, which is the missing one whenever a break leaves the block.
        missingId: {
            id = R.id.img_item_logo;
            ImageView imgItemLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgItemLogo == null) {
                break missingId;
            }
            id = R.id.txt_line1;
            TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
            if (txtLine1 == null) {
                break missingId;
            }
            id = R.id.txt_line2;
            TextView txtLine2 = ViewBindings.findChildViewById(rootView, id);
            if (txtLine2 == null) {
                break missingId;
            }
            id = R.id.txt_line3;
            TextView txtLine3 = ViewBindings.findChildViewById(rootView, id);
            if (txtLine3 == null) {
                break missingId;
            }
            id = R.id.txt_line4;
            TextView txtLine4 = ViewBindings.findChildViewById(rootView, id);
            if (txtLine4 == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemDetailsBinding((LinearLayout) rootView, imgItemLogo, txtLine1,
                    txtLine2, txtLine3, txtLine4);
        }
        // Resolves the numeric ID to its package:type/name form so the message names the view that
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
