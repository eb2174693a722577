/*
 * Wraps a container view and a separate content view, and the int type decides which concrete
 * class getRoot casts the container to. The convenience constructor fixes type 0 for a
 * FragmentContainerView that is both root and host.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  public final int type;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View contentView;

  public FragmentHostBinding(int type, @NonNull View contentView,
      @NonNull ViewGroup container) {
    this.type = type;
    this.container = container;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Type 0 casts to FragmentContainerView, 1 to LinearLayout and any other value to
    // ConstraintLayout; a container of another class throws ClassCastException here rather than at
    // construction.
    switch (type) {
      case 0:
       return (FragmentContainerView) container;
      case 1:
       return (LinearLayout) container;
      default:
       return (ConstraintLayout) container;
    }
  }

  /** A FragmentContainerView that is both the root and the host of the fragment (type 0). */
  public FragmentHostBinding(@NonNull FragmentContainerView fragmentContainerView, @NonNull View contentView) {
    this(0, contentView, fragmentContainerView);
  }

  /**
   * Casts whatever the type is, so it succeeds only when the container really is a
   * FragmentContainerView.
   */
  @NonNull
  public final FragmentContainerView getFragmentContainerView() {
    return (FragmentContainerView) container;
  }
}
