/*
 * Binds main_activity, whose root view is itself a FragmentContainerView, so bind looks up no
 * children and only casts the given view. The one-argument inflate passes a null parent and never
 * attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.bravoqd.qd.R;

/**
 * A view binding class for <code>main_activity.xml</code>: the navigation host is its root.
 */
public final class MainActivityBinding {
  @NonNull
  private final FragmentContainerView root;

  private MainActivityBinding(@NonNull FragmentContainerView root) {
    this.root = root;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view passed in is not a FragmentContainerView.
    return new MainActivityBinding((FragmentContainerView) rootView);
  }
}
