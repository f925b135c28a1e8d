package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>search_channel.xml</code> that holds a reference to the
 * <code>R.id.img_icon</code> view (as {@link #icon}), <code>R.id.txt_channel_name</code>
 * view (as {@link #channelName}) in that layout, and the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class SearchChannelBinding {
  /**
   * The root view of the <code>search_channel.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>SearchChannelBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /**
   * A reference to the <code>R.id.img_icon</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>SearchChannelBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ImageView icon;

  /**
   * A reference to the <code>R.id.txt_channel_name</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>SearchChannelBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView channelName;

  private SearchChannelBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView channelName) {
    this.root = root;
    this.icon = icon;
    this.channelName = channelName;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>SearchChannelBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static SearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so the view is added once.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.search_channel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws while the item is already attached.
    return SearchChannelBinding.bind(root);
  }

  /**
   * Binds values to a SearchChannelBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>search_channel.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>SearchChannelBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>search_channel.xml</code> layout hierarchy
   *     corresponding to a <code>SearchChannelBinding</code>
   * @return an instance of <code>SearchChannelBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.img_icon</code> view, or a <code>R.id.txt_channel_name</code> view not
   *     being found or assigned within the binding process
   */
  @NonNull()
  public static SearchChannelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view, img_icon
    // before txt_channel_name.
    missingId: {
      id = R.id.img_icon;
      // Returns null when no child of rootView has this ID.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.txt_channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; another type throws ClassCastException after both
      // lookups succeeded.
      return new SearchChannelBinding((ConstraintLayout) rootView, icon, channelName);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
