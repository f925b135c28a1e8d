package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for <code>recording_item.xml</code> that holds a reference to the
 * <code>R.id.imgIcon</code> view (as {@link #icon}), <code>R.id.txtSubtitle</code> view (as
 * {@link #subtitle}), <code>R.id.txtTime</code> view (as {@link #time}),
 * <code>R.id.txtTitle</code> view (as {@link #title}) in that layout, and the root
 * {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class RecordingItemBinding {
  /**
   * The root view of the <code>recording_item.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>RecordingItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final LinearLayout root;

  /**
   * A reference to the <code>R.id.imgIcon</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>RecordingItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView icon;

  /**
   * A reference to the <code>R.id.txtSubtitle</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>RecordingItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView subtitle;

  /**
   * A reference to the <code>R.id.txtTime</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>RecordingItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView time;

  /**
   * A reference to the <code>R.id.txtTitle</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>RecordingItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView title;

  /**
   * The root view itself, as a {@link LinearLayout}.<br><br>This field is <em>always</em> non-null
   * in the <code>RecordingItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final LinearLayout container;

  private RecordingItemBinding(@NonNull LinearLayout root, @NonNull IconView icon,
      @NonNull LinearLayout container, @NonNull TextView subtitle, @NonNull TextView time,
      @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  @NonNull()
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>RecordingItemBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static RecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on inflate so the parent only supplies layout params; the flag below adds
    // the view once.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.recording_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return RecordingItemBinding.bind(root);
  }

  /**
   * Binds values to a RecordingItemBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>recording_item.xml</code>
   * layout hierarchy (the <code>root</code>) to a corresponding <code>RecordingItemBinding</code>
   * instance.
   *
   * @param rootView The previously-inflated <code>recording_item.xml</code> layout hierarchy
   *     corresponding to a <code>RecordingItemBinding</code>
   * @return an instance of <code>RecordingItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.imgIcon</code> view, a <code>R.id.txtSubtitle</code> view, a
   *     <code>R.id.txtTime</code> view, or a <code>R.id.txtTitle</code> view not being
   *     found or assigned within the binding process
   */
  @NonNull()
  public static RecordingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view in the order
    // imgIcon, txtSubtitle, txtTime, txtTitle.
    missingId: {
      id = R.id.imgIcon;
      // Returns null when no child of rootView has this ID.
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // container is the root itself; a non-LinearLayout root throws ClassCastException here,
      // after imgIcon was found and before the text views are checked.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.txtSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.txtTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // root and container refer to the same LinearLayout.
      return new RecordingItemBinding((LinearLayout) rootView, icon, container, subtitle, time,
          title);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
