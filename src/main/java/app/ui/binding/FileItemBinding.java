package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>file_item.xml</code> that holds a reference to the
 * <code>R.id.txt_title</code> view (as {@link #title}) in that layout, and the root
 * {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class FileItemBinding {
  /**
   * The root view of the <code>file_item.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>FileItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /** The root view itself, as a {@link ConstraintLayout}. */
  @NonNull()
  public final ConstraintLayout content;

  /**
   * A reference to the <code>R.id.txt_title</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FileItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView title;

  private FileItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.title = title;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>FileItemBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only; attaching is left to the flag below.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.file_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return FileItemBinding.bind(root);
  }

  /**
   * Binds values to a FileItemBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>file_item.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>FileItemBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>file_item.xml</code> layout hierarchy corresponding
   *     to a <code>FileItemBinding</code>
   * @return an instance of <code>FileItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.txt_title</code> view not being found or assigned within the binding process
   */
  @NonNull()
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself; this cast runs first, so a root that is not a ConstraintLayout
      // throws ClassCastException before txt_title is looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = R.id.txt_title;
      // Returns null when no child of rootView carries txt_title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // root and content are the same object.
      return new FileItemBinding((ConstraintLayout) rootView, content, title);
    }
    // id can only hold txt_title here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
