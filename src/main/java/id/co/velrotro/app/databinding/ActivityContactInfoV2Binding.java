/*
 * Holds the contact info screen's views once they have been found: the root, the new-post button,
 * menu icon, swipe refresh, motion layout, pager, toolbar and the nested profile binding. There is
 * no inflate or bind here. Whoever builds it must inflate the layout and look up every view,
 * including the profile's own binding, before calling the public constructor.
 */
package id.co.velrotro.app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Made by the build from layout/activity_contact_info_v2.xml, as Android's view binding makes it; the screen finds the views itself. */
public final class ActivityContactInfoV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonNewPost;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A nested binding rather than a view, for the profile part of the layout, which keeps its own
   * set of views.
   */
  @NonNull
  public final ContactProfileBinding viewProfile;

  /**
   * The arguments are stored as given. Nothing here checks them against the layout or for null.
   */
  public ActivityContactInfoV2Binding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton buttonNewPost, @NonNull ImageView imageMenu, @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull MotionLayout motionLayout, @NonNull ViewPager2 pager, @NonNull MaterialToolbar toolbar, @NonNull ContactProfileBinding viewProfile) {
    this.rootView = rootView;
    this.buttonNewPost = buttonNewPost;
    this.imageMenu = imageMenu;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.motionLayout = motionLayout;
    this.pager = pager;
    this.toolbar = toolbar;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
