/*
 * Binds the title TextView and the VerticalGridView of a context-menu dialog layout under a
 * FrameLayout root. inflate creates the tree from dialog_context_menu, optionally attaches it, and
 * passes the root to bind, which checks the grid first and then the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.bravoqd.qd.R;

public final class ContextMenuDialogBinding {
    private final FrameLayout rootView;
    public final VerticalGridView rvItems;
    public final TextView txtTitle;

    private ContextMenuDialogBinding(FrameLayout rootView,
            VerticalGridView rvItems, TextView txtTitle) {
        this.rootView = rootView;
        this.rvItems = rvItems;
        this.txtTitle = txtTitle;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup throws on its own as soon as its view is absent, so if both are missing only
     * rv_items is reported; txtTitle is searched only after rvItems is found.
     */
    public static ContextMenuDialogBinding bind(View rootView) {
        VerticalGridView rvItems = (VerticalGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_items);
        if (rvItems == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rv_items);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView txtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_title);
        if (txtTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txt_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ContextMenuDialogBinding((FrameLayout) rootView, rvItems, txtTitle);
    }

    public static ContextMenuDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps the returned View the inflated
        // root rather than parent, which is what bind must receive; when attachToParent is true,
        // parent cannot be null.
        View root = inflater.inflate(R.layout.dialog_context_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
