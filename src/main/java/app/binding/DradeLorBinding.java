/*
 * Holds a screen's root, back image, shimmer skeleton and recycler view as public final fields. It
 * has no inflate or bind, so the code that creates it must find the views itself and pass them to
 * the constructor, which stores them without checks.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of activity_sticker_package_list: the back button, the loading skeleton and the
 * pack list.
 */
public final class DradeLorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageBack;

  public final ShimmerFrameLayout layoutSkeleton;

  public final RecyclerView recyclerDradeLor;

  public DradeLorBinding(ConstraintLayout rootView, AppCompatImageView imageBack,
      ShimmerFrameLayout layoutSkeleton, RecyclerView recyclerDradeLor) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.layoutSkeleton = layoutSkeleton;
    this.recyclerDradeLor = recyclerDradeLor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
