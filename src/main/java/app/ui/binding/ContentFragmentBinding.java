package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.DetailsView;

/**
 * A view binding class for <code>fragment_content.xml</code> that holds a reference to the
 * <code>R.id.details</code> view (as {@link #details}), <code>R.id.progress_bar</code> view
 * (as {@link #progressBar}), <code>R.id.rv_content</code> view (as {@link #contentList}) in that
 * layout, and the root {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class ContentFragmentBinding {
  /**
   * The root view of the <code>fragment_content.xml</code> layout.<br><br>This field is
   * <em>always</em> non-null in the <code>ContentFragmentBinding</code> instance being inflated, and
   * thus annotated as non-null.
   */
  @NonNull()
  private final ConstraintLayout root;

  /**
   * A reference to the <code>R.id.details</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ContentFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final DetailsView details;

  /**
   * A reference to the <code>R.id.progress_bar</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ContentFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ProgressBar progressBar;

  /**
   * A reference to the <code>R.id.rv_content</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ContentFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final VerticalGridView contentList;

  private ContentFragmentBinding(@NonNull ConstraintLayout root, @NonNull DetailsView details,
      @NonNull ProgressBar progressBar, @NonNull VerticalGridView contentList) {
    this.root = root;
    this.details = details;
    this.progressBar = progressBar;
    this.contentList = contentList;
  }

  @NonNull()
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>ContentFragmentBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return ContentFragmentBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a <code>ContentFragmentBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by hand below.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.fragment_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws with the root already in the parent.
    return ContentFragmentBinding.bind(root);
  }

  /**
   * Binds values to a ContentFragmentBinding instance, as well as creating and assigning values for
   * its member properties.<br><br>Use to bind a previously-inflated <code>fragment_content.xml</code>
   * layout hierarchy (the <code>root</code>) to a corresponding <code>ContentFragmentBinding</code>
   * instance.
   *
   * @param rootView The previously-inflated <code>fragment_content.xml</code> layout hierarchy
   *     corresponding to a <code>ContentFragmentBinding</code>
   * @return an instance of <code>ContentFragmentBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.details</code> view, a <code>R.id.progress_bar</code> view, or a
   *     <code>R.id.rv_content</code> view not being found or assigned within the binding process
   */
  @NonNull()
  public static ContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so after a break it names the first missing view in the
    // order details, progress bar, content list.
    missingId: {
      id = R.id.details;
      // The found view must be a DetailsView to match this field's type; null means no child has
      // this ID.
      DetailsView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rv_content;
      VerticalGridView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; another type throws ClassCastException after all
      // three views were found.
      return new ContentFragmentBinding((ConstraintLayout) rootView, details, progressBar,
          contentList);
    }
    // Resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
