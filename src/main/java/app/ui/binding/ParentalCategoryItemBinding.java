package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;

/**
 * A view binding class for <code>parental_category_item.xml</code> that holds a reference to the
 * <code>R.id.imgIcon</code> view (as {@link #icon}), <code>R.id.txtTitle</code> view (as
 * {@link #title}) in that layout, and the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class ParentalCategoryItemBinding {
  /**
   * The root view of the <code>parental_category_item.xml</code> layout.<br><br>This field is <em>
   * always</em> non-null in the <code>ParentalCategoryItemBinding</code> instance being inflated,
   * and thus annotated as non-null.
   */
  @NonNull()
  private final LinearLayout root;

  /**
   * A reference to the <code>R.id.imgIcon</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ParentalCategoryItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView icon;

  /**
   * A reference to the <code>R.id.txtTitle</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ParentalCategoryItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView title;

  /**
   * The root view itself, as a {@link LinearLayout}.<br><br>This field is <em>always</em> non-null
   * in the <code>ParentalCategoryItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  public final LinearLayout container;

  private ParentalCategoryItemBinding(@NonNull LinearLayout root, @NonNull IconView icon,
      @NonNull LinearLayout container, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @NonNull()
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>ParentalCategoryItemBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static ParentalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; attaching happens separately below so the view is added once.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.parental_category_item, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the row is already in the
    // parent.
    return ParentalCategoryItemBinding.bind(root);
  }

  /**
   * Binds values to a ParentalCategoryItemBinding instance, as well as creating and assigning values
   * for its member properties.<br><br>Use to bind a previously-inflated
   * <code>parental_category_item.xml</code> layout hierarchy (the <code>root</code>) to a
   * corresponding <code>ParentalCategoryItemBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>parental_category_item.xml</code> layout
   *     hierarchy corresponding to a <code>ParentalCategoryItemBinding</code>
   * @return an instance of <code>ParentalCategoryItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.imgIcon</code> view, or a <code>R.id.txtTitle</code> view not being found
   *     or assigned within the binding process
   */
  @NonNull()
  public static ParentalCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.imgIcon;
      // Only children of rootView are searched; a lookup returns null when no child has this ID.
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // root and container are the same LinearLayout; a root of another type throws
      // ClassCastException here, after imgIcon was found.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The order of the checks above decides which ID the error names when several views are
      // missing.
      return new ParentalCategoryItemBinding((LinearLayout) rootView, icon, container, title);
    }
    // getResourceName turns the numeric ID into its package, type and name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
