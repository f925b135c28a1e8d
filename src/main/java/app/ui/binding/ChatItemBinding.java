/*
 * Binds chat_item.xml, one message bubble with its text and time. inflate inflates without
 * attaching, adds the view to the parent only on request, and passes it to bind. bind finds
 * messageLayout, message and time by id, in that order, and throws a NullPointerException naming
 * the first missing one. The root is cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>chat_item.xml</code>: one message with its time.
 */
public final class ChatItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  private ChatItemBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout messageLayout,
      @NonNull TextView message, @NonNull TextView time) {
    this.root = root;
    this.messageLayout = messageLayout;
    this.message = message;
    this.time = time;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item root, which is what bind needs; the root is then
    // added by hand when asked.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so the thrown message names exactly
    // the view that was absent.
    missingId: {
      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // Reached only when all three views exist.
      return new ChatItemBinding((ConstraintLayout) rootView, messageLayout, message, time);
    }
    // Resolves the id to its resource name, so the error reads as a name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
