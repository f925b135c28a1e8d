/*
 * Gives typed access to the single VerticalGridView in the lock-categories dialog layout, whose
 * root is a FrameLayout; inflate produces the view tree and bind validates it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import com.bravoqd.qd.R;

public final class LockCategoriesDialogBinding {
    private final FrameLayout rootView;
    public final VerticalGridView rvCategories;

    private LockCategoriesDialogBinding(FrameLayout rootView,
            VerticalGridView rvCategories) {
        this.rootView = rootView;
        this.rvCategories = rvCategories;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LockCategoriesDialogBinding bind(View rootView) {
        // A null result means the layout lacks rv_categories; the NullPointerException thrown
        // below carries its resource name instead of letting a later call on rvCategories fail.
        VerticalGridView rvCategories = (VerticalGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_categories);
        if (rvCategories == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rv_categories);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LockCategoriesDialogBinding((FrameLayout) rootView, rvCategories);
    }

    public static LockCategoriesDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When parent is non-null but attachToParent is false, the view still gets layout params
        // from parent without being added to it.
        View root = inflater.inflate(R.layout.dialog_lock_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
