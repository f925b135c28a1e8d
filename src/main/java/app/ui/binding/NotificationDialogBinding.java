/*
 * Binds the title and message TextViews of a notification dialog whose root is a FrameLayout.
 * inflate builds the tree from notification_dialog and delegates to bind, which either returns a
 * binding holding both views or throws NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravoqd.qd.R;

public final class NotificationDialogBinding {
    private final FrameLayout rootView;
    public final TextView messageView;
    public final TextView titleView;

    private NotificationDialogBinding(FrameLayout rootView, TextView messageView,
            TextView titleView) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static NotificationDialogBinding bind(View rootView) {
        int id;
        // Both lookups share the single throw after the block; message is checked first, so a
        // layout missing both views reports message.
        missingId: {
            id = R.id.message;
            TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new NotificationDialogBinding((FrameLayout) rootView, messageView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NotificationDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Setting attachToParent true with a null parent fails at addView, after inflation has
        // already happened.
        View root = inflater.inflate(R.layout.notification_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
