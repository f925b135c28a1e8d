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
import com.welbera.androidiptv.views.IconView;

/**
 * A view binding class for <code>episode_item.xml</code> that holds a reference to the
 * <code>R.id.img_poster</code> view (as {@link #poster}), <code>R.id.img_status</code>
 * view (as {@link #status}), <code>R.id.txt_line1</code> view (as {@link #line1}),
 * <code>R.id.txt_line2</code> view (as {@link #line2}), <code>R.id.txt_line3</code> view
 * (as {@link #line3}) in that layout, and the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class EpisodeItemBinding {
  /**
   * The root view of the <code>episode_item.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>EpisodeItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /**
   * A reference to the <code>R.id.img_poster</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>EpisodeItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ImageView poster;

  /**
   * A reference to the <code>R.id.img_status</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>EpisodeItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView status;

  /**
   * A reference to the <code>R.id.txt_line1</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>EpisodeItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView line1;

  /**
   * A reference to the <code>R.id.txt_line2</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>EpisodeItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView line2;

  /**
   * A reference to the <code>R.id.txt_line3</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>EpisodeItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView line3;

  private EpisodeItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView poster,
      @NonNull IconView status, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3) {
    this.root = root;
    this.poster = poster;
    this.status = status;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>EpisodeItemBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, so a view is
    // never added twice.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.episode_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return EpisodeItemBinding.bind(root);
  }

  /**
   * Binds values to a EpisodeItemBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>episode_item.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>EpisodeItemBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>episode_item.xml</code> layout hierarchy
   *     corresponding to a <code>EpisodeItemBinding</code>
   * @return an instance of <code>EpisodeItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.img_poster</code> view, a <code>R.id.img_status</code> view, a
   *     <code>R.id.txt_line1</code> view, a <code>R.id.txt_line2</code> view, or a
   *     <code>R.id.txt_line3</code> view not being found or assigned within the binding process
   */
  @NonNull()
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the first missing
    // view in the order poster, status, line1, line2, line3.
    missingId: {
      id = R.id.img_poster;
      // Returns null when no child of rootView has this ID.
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }
      id = R.id.img_status;
      // Reached only if img_poster was found; a missing poster is reported before a missing status
      // icon.
      IconView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.txt_line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      id = R.id.txt_line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      id = R.id.txt_line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; any other type fails with ClassCastException only
      // after all five views were found.
      return new EpisodeItemBinding((ConstraintLayout) rootView, poster, status, line1, line2, line3);
    }
    // The numeric ID is resolved to its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
