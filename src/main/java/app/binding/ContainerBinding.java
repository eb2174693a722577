/*
 * Wraps a layout whose root is either a CardView or a ConstraintLayout, chosen by the variant
 * number. It exposes the children both under positional names and under the contact tab's names.
 * The constructor fills both name sets from the same arguments, so each alias is the very same
 * view object.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  // 0 = card layout root, otherwise a constraint layout root
  public final int variant;
  public final ViewGroup container;

  public final View fifth;

  public final View first;

  public final View fourth;

  public final Object data;

  public final View second;

  public final View third;

  /** The contact tab's views under the names its fragment and handlers read. */
  public final View layoutCoordinator, layoutSearchBar, content, recyclerContact, toolbar, backgroundBackUser;
  public final Object skeleton;

  public ContainerBinding(ViewGroup container, View first, View second, Object data,
      View third, View fourth, View fifth, int variant) {
    this.variant = variant;
    this.container = container;
    this.first = first;
    this.second = second;
    this.data = data;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    layoutCoordinator = first;
    // Two pairs of aliases share one view: layoutSearchBar and content both refer to second, and
    // toolbar and backgroundBackUser both refer to fifth.
    layoutSearchBar = content = second;
    skeleton = data;
    recyclerContact = third;
    toolbar = backgroundBackUser = fifth;
  }

  /**
   * Casts the container without checking the variant, so it only succeeds when the root really is
   * a ConstraintLayout, that is for variants other than 0.
   */
  public ConstraintLayout getConstraintLayout() {
    switch (variant) {
      default:
      case 1:
        return (ConstraintLayout) container;
    }
  }

  /**
   * Variant 0 returns the root cast to CardView, while 1 and every other value go through
   * getConstraintLayout.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CardView) container;
      case 1:
        return getConstraintLayout();
      default:
        return getConstraintLayout();
    }
  }
}
