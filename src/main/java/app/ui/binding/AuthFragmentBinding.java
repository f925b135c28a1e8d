package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>fragment_auth.xml</code> that holds a reference to the
 * <code>R.id.img_background</code> view (as {@link #background}), <code>R.id.imgLogo</code>
 * view (as {@link #logo}), <code>R.id.loader</code> view (as {@link #loader}) in that layout, and
 * the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class AuthFragmentBinding {
  /**
   * The root view of the <code>fragment_auth.xml</code> layout.<br><br>This field is <em>always</em>
   * non-null in the <code>AuthFragmentBinding</code> instance being inflated, and thus annotated as
   * non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /**
   * A reference to the <code>R.id.img_background</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>AuthFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ImageView background;

  /**
   * A reference to the <code>R.id.imgLogo</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>AuthFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ImageView logo;

  /**
   * A reference to the <code>R.id.loader</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>AuthFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ProgressBar loader;

  private AuthFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView background,
      @NonNull ImageView logo, @NonNull ProgressBar loader) {
    this.root = root;
    this.background = background;
    this.logo = logo;
    this.loader = loader;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>AuthFragmentBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return AuthFragmentBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a <code>AuthFragmentBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws with the root already in the parent.
    return AuthFragmentBinding.bind(root);
  }

  /**
   * Binds values to a AuthFragmentBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>fragment_auth.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>AuthFragmentBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>fragment_auth.xml</code> layout hierarchy
   *     corresponding to a <code>AuthFragmentBinding</code>
   * @return an instance of <code>AuthFragmentBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.img_background</code> view, a <code>R.id.imgLogo</code> view, or a
   *     <code>R.id.loader</code> view not being found or assigned within the binding process
   */
  @NonNull()
  public static AuthFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so after a break it names the first missing view in the
    // order background, logo, loader.
    missingId: {
      id = R.id.img_background;
      // Returns null when no child of rootView has this ID.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.imgLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; another type throws ClassCastException after all
      // three lookups succeeded.
      return new AuthFragmentBinding((ConstraintLayout) rootView, background, logo, loader);
    }
    // Resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
