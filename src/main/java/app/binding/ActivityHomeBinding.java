/*
 * Holds direct references to the views of the home screen layout so callers can reach each one
 * without a lookup. The constructor only stores the eleven views it is given. No inflation or id
 * checks happen here, so whoever builds the object must supply views that already exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityHomeBinding implements ViewBinding {
   public final AppBarLayout appBar;
   public final ConstraintLayout contentLayout;
   public final View dividerView;
   public final ImageView imageView;
   public final ViewPager2 pager;
   public final RecyclerView recyclerView;
   public final ConstraintLayout root;
   public final ShimmerFrameLayout shimmerLayout;
   public final TextView subtitleView;
   public final TextView titleView;
   public final View toolbarShadow;

   public ActivityHomeBinding(
      ConstraintLayout root,
      AppBarLayout appBar,
      ImageView imageView,
      ConstraintLayout contentLayout,
      RecyclerView recyclerView,
      ShimmerFrameLayout shimmerLayout,
      TextView titleView,
      TextView subtitleView,
      View dividerView,
      ViewPager2 pager,
      View toolbarShadow
   ) {
      this.root = root;
      this.appBar = appBar;
      this.imageView = imageView;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.shimmerLayout = shimmerLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.dividerView = dividerView;
      this.pager = pager;
      this.toolbarShadow = toolbarShadow;
   }

   /**
    * Returns the same ConstraintLayout passed as the first constructor argument, so the outer
    * container and every stored child come from one view tree the caller built.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}
