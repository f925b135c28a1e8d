package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>search_item.xml</code> that holds a reference to the
 * <code>R.id.img_poster</code> view (as {@link #poster}) in that layout, and the root
 * {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class SearchItemBinding {
  /**
   * The root view of the <code>search_item.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>SearchItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /**
   * A reference to the <code>R.id.img_poster</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>SearchItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ImageView poster;

  private SearchItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView poster) {
    this.root = root;
    this.poster = poster;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>SearchItemBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding is left to the flag below.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.search_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing img_poster throws with the item already attached.
    return SearchItemBinding.bind(root);
  }

  /**
   * Binds values to a SearchItemBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>search_item.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>SearchItemBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>search_item.xml</code> layout hierarchy
   *     corresponding to a <code>SearchItemBinding</code>
   * @return an instance of <code>SearchItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.img_poster</code> view not being found or assigned within the binding
   *     process
   */
  @NonNull()
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the error below can name it.
      id = R.id.img_poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchItemBinding((ConstraintLayout) rootView, poster);
    }
    // Reached only through the break; id can only hold img_poster here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
