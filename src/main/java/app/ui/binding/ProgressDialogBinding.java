package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>progress_dialog.xml</code> that holds a reference to the
 * <code>R.id.loader</code> view (as {@link #loader}), <code>R.id.message</code> view (as
 * {@link #message}) in that layout, and the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class ProgressDialogBinding {
  /**
   * The root view of the <code>progress_dialog.xml</code> layout.<br><br>This field is
   * <em>always</em> non-null in the <code>ProgressDialogBinding</code> instance being inflated, and
   * thus annotated as non-null.
   */
  @NonNull()
  private final FrameLayout root;

  /**
   * A reference to the <code>R.id.loader</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ProgressDialogBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ProgressBar loader;

  /**
   * A reference to the <code>R.id.message</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ProgressDialogBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView message;

  private ProgressDialogBinding(@NonNull FrameLayout root, @NonNull ProgressBar loader,
      @NonNull TextView message) {
    this.root = root;
    this.loader = loader;
    this.message = message;
  }

  @NonNull()
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>ProgressDialogBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the flag below controls adding.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return ProgressDialogBinding.bind(root);
  }

  /**
   * Binds values to a ProgressDialogBinding instance, as well as creating and assigning values for
   * its member properties.<br><br>Use to bind a previously-inflated <code>progress_dialog.xml</code>
   * layout hierarchy (the <code>root</code>) to a corresponding <code>ProgressDialogBinding</code>
   * instance.
   *
   * @param rootView The previously-inflated <code>progress_dialog.xml</code> layout hierarchy
   *     corresponding to a <code>ProgressDialogBinding</code>
   * @return an instance of <code>ProgressDialogBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.loader</code> view, or a <code>R.id.message</code> view not being found
   *     or assigned within the binding process
   */
  @NonNull()
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its ID first, so a break leaves id naming the first missing view,
      // loader before message.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.message;
      // Reached only when loader was found.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // The root must be a FrameLayout; another type throws ClassCastException after both lookups
      // succeeded.
      return new ProgressDialogBinding((FrameLayout) rootView, loader, message);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
