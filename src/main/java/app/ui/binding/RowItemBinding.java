package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>row_item.xml</code> that holds a reference to the
 * <code>R.id.row_content</code> view (as {@link #contentList}), <code>R.id.txt_row_title</code>
 * view (as {@link #title}) in that layout, and the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class RowItemBinding {
  /**
   * The root view of the <code>row_item.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>RowItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final LinearLayout root;

  /**
   * A reference to the <code>R.id.row_content</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>RowItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final HorizontalGridView contentList;

  /**
   * A reference to the <code>R.id.txt_row_title</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>RowItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView title;

  private RowItemBinding(@NonNull LinearLayout root,
      @NonNull HorizontalGridView contentList, @NonNull TextView title) {
    this.root = root;
    this.contentList = contentList;
    this.title = title;
  }

  @NonNull()
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>RowItemBinding</code> instance, as well as creating and
   * assigning values for its member properties.
   */
  @NonNull()
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only; adding is left to the flag below so the row is
    // attached once.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.row_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws while the row is already in the parent.
    return RowItemBinding.bind(root);
  }

  /**
   * Binds values to a RowItemBinding instance, as well as creating and assigning values for its member
   * properties.<br><br>Use to bind a previously-inflated <code>row_item.xml</code> layout hierarchy
   * (the <code>root</code>) to a corresponding <code>RowItemBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>row_item.xml</code> layout hierarchy corresponding
   *     to a <code>RowItemBinding</code>
   * @return an instance of <code>RowItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.row_content</code> view, or a <code>R.id.txt_row_title</code> view not
   *     being found or assigned within the binding process
   */
  @NonNull()
  public static RowItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view,
    // row_content before txt_row_title.
    missingId: {
      id = R.id.row_content;
      // The found view must be a HorizontalGridView to match this field's type.
      HorizontalGridView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }
      id = R.id.txt_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a LinearLayout; another type throws ClassCastException after both views
      // were found.
      return new RowItemBinding((LinearLayout) rootView, contentList, title);
    }
    // Resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
