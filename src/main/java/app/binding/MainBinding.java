/*
 * View binding holder for a main screen layout rooted in a ConstraintLayout: it keeps an
 * AppBarLayout, a MaterialToolbar, a CoordinatorLayout, a header and three section
 * ConstraintLayouts, a ShimmerFrameLayout, a TabLayout inside a HorizontalScrollView, a
 * ViewPager2, a logo image, eight text views and two divider views. It does no binding itself: the
 * caller finds each view and passes all twenty-three to the constructor, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * rootView is the outer ConstraintLayout that getRoot returns; coordinatorLayout is held as a
     * separate field and is not the root.
     */
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final HorizontalScrollView tabScroll;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final ConstraintLayout thirdLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * ShimmerFrameLayout draws a shimmer over its content while its animation runs; this class
     * never starts or stops it.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;
    /**
     * The pager and the tab layout are stored separately; nothing here links tabs to pages.
     */
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Same-typed parameters (four ConstraintLayouts after rootView, eight TextViews and two Views)
     * compile in any order, so a swap binds the wrong view; keep this order, which differs from
     * the field declarations.
     */
    public MainBinding(@NonNull ConstraintLayout rootView,
                       @NonNull AppBarLayout appBar,
                       @NonNull ImageView logoImage,
                       @NonNull CoordinatorLayout coordinatorLayout,
                       @NonNull ConstraintLayout headerLayout,
                       @NonNull ConstraintLayout firstLayout,
                       @NonNull ConstraintLayout secondLayout,
                       @NonNull ConstraintLayout thirdLayout,
                       @NonNull ShimmerFrameLayout shimmerContainer,
                       @NonNull ViewPager2 viewPager,
                       @NonNull HorizontalScrollView tabScroll,
                       @NonNull TabLayout tabLayout,
                       @NonNull TextView titleText,
                       @NonNull TextView subtitleText,
                       @NonNull TextView nameText,
                       @NonNull TextView emailText,
                       @NonNull TextView phoneText,
                       @NonNull TextView addressText,
                       @NonNull TextView balanceText,
                       @NonNull TextView pointText,
                       @NonNull MaterialToolbar toolbar,
                       @NonNull View topDivider,
                       @NonNull View bottomDivider) {

        // Fields are set by reference in parameter order; nothing here reads or changes the views.
        this.rootView = rootView;
        this.appBar = appBar;
        this.logoImage = logoImage;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.firstLayout=firstLayout;
        this.secondLayout=secondLayout;
        this.thirdLayout=thirdLayout;

        this.shimmerContainer = shimmerContainer;
        this.viewPager = viewPager;
        this.tabScroll = tabScroll;
        this.tabLayout = tabLayout;

        // The eight text views follow the parameter order title, subtitle, name, email, phone,
        // address, balance, point.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.balanceText = balanceText;
        this.pointText = pointText;

        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
