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
 * A view binding class for <code>program_item.xml</code> that holds a reference to the
 * <code>R.id.txt_title</code> view (as {@link #title}) in that layout, and the root
 * {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class ProgramItemBinding {
  /**
   * The root view of the <code>program_item.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>ProgramItemBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /**
   * A reference to the <code>R.id.txt_title</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ProgramItemBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView title;

  private ProgramItemBinding(@NonNull ConstraintLayout root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>ProgramItemBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent layout params while leaving attaching to the flag
    // below.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.program_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding runs after addView, so a missing txt_title throws with the view already attached.
    return ProgramItemBinding.bind(root);
  }

  /**
   * Binds values to a ProgramItemBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>program_item.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>ProgramItemBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>program_item.xml</code> layout hierarchy
   *     corresponding to a <code>ProgramItemBinding</code>
   * @return an instance of <code>ProgramItemBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.txt_title</code> view not being found or assigned within the binding process
   */
  @NonNull()
  public static ProgramItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the error message below can name it.
      id = R.id.txt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ProgramItemBinding((ConstraintLayout) rootView, title);
    }
    // Reached only through the break; resolves the numeric ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
