package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;

/**
 * A view binding class for <code>fragment_chat.xml</code> that holds a reference to the
 * <code>R.id.btn_send</code> view (as {@link #sendButton}), <code>R.id.et_message</code>
 * view (as {@link #messageInput}), <code>R.id.rv_items</code> view (as {@link #itemsList}),
 * <code>R.id.txt_title</code> view (as {@link #title}) in that layout, and the root
 * {@link #getRoot view hierarchy root}.
 */
@SuppressWarnings("all")
public final class ChatFragmentBinding {
  /**
   * The root view of the <code>fragment_chat.xml</code> layout.<br><br>This field is
   * <em>always</em> non-null in the <code>ChatFragmentBinding</code> instance being inflated, and thus
   * annotated as non-null.
   */
  @NonNull()
  private final FrameLayout root;

  /**
   * A reference to the <code>R.id.btn_send</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ChatFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final IconView sendButton;

  /**
   * A reference to the <code>R.id.et_message</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ChatFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final EditText messageInput;

  /**
   * A reference to the <code>R.id.rv_items</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ChatFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final VerticalGridView itemsList;

  /**
   * A reference to the <code>R.id.txt_title</code> view within the
   * {@link #getRoot root view}.<br><br>This field is <em>always</em> non-null in the
   * <code>ChatFragmentBinding</code> instance being inflated, and thus annotated as non-null.
   */
  @NonNull()
  public final TextView title;

  private ChatFragmentBinding(@NonNull FrameLayout root, @NonNull IconView sendButton,
      @NonNull EditText messageInput, @NonNull VerticalGridView itemsList,
      @NonNull TextView title) {
    this.root = root;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
    this.itemsList = itemsList;
    this.title = title;
  }

  @NonNull()
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates and binds the layout for a <code>ChatFragmentBinding</code> instance, as well as creating
   * and assigning values for its member properties.
   */
  @NonNull()
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the flag below decides adding.
    View root = inflater.inflate(com.bravoqd.qd.R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws with the fragment layout already in the
    // parent.
    return ChatFragmentBinding.bind(root);
  }

  /**
   * Binds values to a ChatFragmentBinding instance, as well as creating and assigning values for its
   * member properties.<br><br>Use to bind a previously-inflated <code>fragment_chat.xml</code> layout
   * hierarchy (the <code>root</code>) to a corresponding <code>ChatFragmentBinding</code> instance.
   *
   * @param rootView The previously-inflated <code>fragment_chat.xml</code> layout hierarchy
   *     corresponding to a <code>ChatFragmentBinding</code>
   * @return an instance of <code>ChatFragmentBinding</code> from the previously-inflated root
   *     <code>View</code>
   * @throws NullPointerException when the binding fails due to a
   *     <code>R.id.btn_send</code> view, a <code>R.id.et_message</code> view, a
   *     <code>R.id.rv_items</code> view, or a <code>R.id.txt_title</code> view not being
   *     found or assigned within the binding process
   */
  @NonNull()
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup, so after a break it names the first missing view in the order send
    // button, message input, item list, title.
    missingId: {
      id = R.id.btn_send;
      // Returns null when no child of rootView carries this ID.
      IconView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      id = R.id.et_message;
      // The found view must be an EditText to match this field's type.
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }
      id = R.id.rv_items;
      VerticalGridView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }
      id = R.id.txt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a FrameLayout; another type throws ClassCastException only after all four
      // views were found.
      return new ChatFragmentBinding((FrameLayout) rootView, sendButton, messageInput, itemsList,
          title);
    }
    // Resolves the numeric ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
