/*
 * Binds the layout_main_toolbar layout, whose FrameLayout root has no child looked up by id.
 * inflate creates the layout unattached and bind wraps the root, so both fields refer to the same
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/layout_main_toolbar.xml, as Android's view binding makes it. */
public final class ChatFactory41 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutToolbar;

  private ChatFactory41(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutToolbar) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFactory41 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFactory41 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the FrameLayout itself. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFactory41 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both arguments are the root, since layoutToolbar is the root view; a root of another type
    // fails the cast.
    return new ChatFactory41((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
