/*
 * Collects a main fragment's views: a ConstraintLayout root, a floating action button, an image, a
 * SwipeRefreshLayout, a MotionLayout, a ViewPager2 pager and a MaterialToolbar. It also keeps
 * toolbarBinding, a ChatFactory41 instance, next to the toolbar view. Each field is set once in
 * the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentMainBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final FloatingActionButton fab;

  public final ImageView image;

  public final SwipeRefreshLayout refreshLayout;

  public final MotionLayout motionLayout;

  public final ViewPager2 pager;

  public final MaterialToolbar toolbar;

  /**
   * Stored as given and separate from toolbar; nothing here ties the two together.
   */
  public final ChatFactory41 toolbarBinding;

  public FragmentMainBinding(ConstraintLayout root, FloatingActionButton fab, ImageView image,
      SwipeRefreshLayout refreshLayout, MotionLayout motionLayout, ViewPager2 pager,
      MaterialToolbar toolbar, ChatFactory41 toolbarBinding) {
    this.root = root;
    this.fab = fab;
    this.image = image;
    this.refreshLayout = refreshLayout;
    this.motionLayout = motionLayout;
    this.pager = pager;
    this.toolbar = toolbar;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
