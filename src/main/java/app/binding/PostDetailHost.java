/*
 * Bundles a root ConstraintLayout with its shimmer placeholder, list, no-result text and toolbar,
 * all supplied by the caller; with no inflate or bind method, the caller must find these views in
 * one inflated layout. Every field is public, including the root that getRoot also returns.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of activity_my_stickers: the list, its shimmer, the no-result text and the
 * toolbar.
 */
public final class PostDetailHost implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShimmerFrameLayout layoutShimmer;

  public final RecyclerView recyclerView;

  public final TextView textNoResult;

  public final Toolbar toolbar;

  public PostDetailHost(ConstraintLayout rootView, ShimmerFrameLayout layoutShimmer,
      RecyclerView recyclerView, TextView textNoResult, Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutShimmer = layoutShimmer;
    this.recyclerView = recyclerView;
    this.textNoResult = textNoResult;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
