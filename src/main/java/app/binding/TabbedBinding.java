/*
 * Holds a tabbed screen's views under a ConstraintLayout root: a TabLayout and ViewPager2 pager, a
 * floating action button, start and end images, and three plain views. Nothing here connects tabs
 * to pager, and getRoot returns root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final FloatingActionButton fab;

  public final AppCompatImageView imageStart;

  public final AppCompatImageView imageEnd;

  public final ViewPager2 pager;

  public final TabLayout tabs;

  /**
   * Typed as plain View, as are viewTwo and viewThree, so any widget-specific use needs a cast.
   */
  public final View viewOne;

  public final View viewTwo;

  public final View viewThree;

  /**
   * All three trailing View arguments share a type, so a swap compiles; keep viewOne, viewTwo,
   * viewThree in order.
   */
  public TabbedBinding(ConstraintLayout root, FloatingActionButton fab,
      AppCompatImageView imageStart, AppCompatImageView imageEnd, ViewPager2 pager, TabLayout tabs,
      View viewOne, View viewTwo, View viewThree) {
    this.root = root;
    this.fab = fab;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.pager = pager;
    this.tabs = tabs;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
