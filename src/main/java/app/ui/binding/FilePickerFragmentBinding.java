package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;

/**
 * A view binding class for <code>file_picker_fragment.xml</code> that holds a reference to the
 * <code>R.id.btn_dismiss</code> view (as {@link #dismissButton}), <code>R.id.btn_home</code>
 * view (as {@link #homeButton}), <code>R.id.btn_select</code> view (as {@link #selectButton}),
 * <code>R.id.btn_up</code> view (as {@link #upButton}), <code>R.id.layout_buttons</code>
 * view (as {@link #buttonsLayout}), <code>R.id.rv_files</code> view (as {@link #filesList}),
 * <code>R.id.txt_path</code> view (as {@link #path}) in that layout, and the root
 * {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class FilePickerFragmentBinding {
  /**
   * The root view of the <code>file_picker_fragment.xml</code> layout.<br><br>This field is
   * <em>always</em> non-null in the <code>FilePickerFragmentBinding</code> instance being inflated,
   * and thus annotated as non-null.
   */
  @NonNull()
  private final FrameLayout root;

  /**
   * A reference to the <code>R.id.btn_dismiss</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView dismissButton;

  /**
   * A reference to the <code>R.id.btn_home</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView homeButton;

  /**
   * A reference to the <code>R.id.btn_select</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView selectButton;

  /**
   * A reference to the <code>R.id.btn_up</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView upButton;

  /**
   * A reference to the <code>R.id.layout_buttons</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final ConstraintLayout buttonsLayout;

  /**
   * A reference to the <code>R.id.rv_files</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final VerticalGridView filesList;

  /**
   * A reference to the <code>R.id.txt_path</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>FilePickerFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView path;

  private FilePickerFragmentBinding(@NonNull FrameLayout root, @NonNull IconView dismissButton,
      @NonNull IconView homeButton, @NonNull IconView selectButton, @NonNull IconView upButton,
      @NonNull ConstraintLayout buttonsLayout, @NonNull VerticalGridView filesList,
      @NonNull TextView path) {
    this.root = root;
    this.dismissButton = dismissButton;
    this.homeButton = homeButton;
    this.selectButton = selectButton;
    this.upButton = upButton;
    this.buttonsLayout = buttonsLayout;
    this.filesList = filesList;
    this.path = path;
  }

  @NonNull()
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>FilePickerFragmentBinding</code> instance, as well as
   * creating and assigning values for its member properties.
   */
  @NonNull()
  public static FilePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding is done below so the view is attached
    // once.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.file_picker_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws while the fragment layout is already in
    // the parent.
    return FilePickerFragmentBinding.bind(root);
  }

  /**
   * Binds values to a FilePickerFragmentBinding instance, as well as creating and assigning values
   * for its member properties.<br><br>Use to bind a previously-inflated
   * <code>file_picker_fragment.xml</code> layout hierarchy (the <code>root</code>) to a corresponding
   * <code>FilePickerFragmentBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>file_picker_fragment.xml</code> layout hierarchy
   *     corresponding to a <code>FilePickerFragmentBinding</code>
   * @return an instance of <code>FilePickerFragmentBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.btn_dismiss</code> view, a <code>R.id.btn_home</code> view, a
   *     <code>R.id.btn_select</code> view, a <code>R.id.btn_up</code> view, a
   *     <code>R.id.layout_buttons</code> view, a <code>R.id.rv_files</code> view, or a
   *     <code>R.id.txt_path</code> view not being found or assigned within the binding process
   */
  @NonNull()
  public static FilePickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the first view missing in the order
    // dismiss, home, select, up, buttons layout, file list, path.
    missingId: {
      id = R.id.btn_dismiss;
      // Returns null when no child of rootView has this ID.
      IconView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }
      id = R.id.btn_home;
      IconView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }
      id = R.id.btn_select;
      IconView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }
      id = R.id.btn_up;
      IconView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }
      id = R.id.layout_buttons;
      // The found view is expected to be a ConstraintLayout; another type fails on assignment with
      // ClassCastException.
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }
      id = R.id.rv_files;
      // The file list must be a VerticalGridView to match this field's type.
      VerticalGridView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }
      id = R.id.txt_path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }
      // The root must be a FrameLayout; another type throws ClassCastException only after all
      // seven views were found.
      return new FilePickerFragmentBinding((FrameLayout) rootView, dismissButton, homeButton,
          selectButton, upButton, buttonsLayout, filesList, path);
    }
    // Resolves the numeric ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
