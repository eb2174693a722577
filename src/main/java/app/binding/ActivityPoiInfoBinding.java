/*
 * Turns the activity_poi_info layout into a typed holder of twenty-two child views and its
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind looks up every child by id in a fixed order and throws on the first one it can't find; only
 * when all are present does it cast the root and build the holder. The holder only groups
 * references: no listener, adapter or state is set up here, so tying the pager to the tab strip or
 * filling the text views is left to the code that uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/activity_poi_info.xml, as Android's build makes it. */
public final class ActivityPoiInfoBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot; every other view is a public final field
     * set once by the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * appbarLayout and layoutContent are an AppBarLayout and a CoordinatorLayout, but bind doesn't
     * check how they are nested in the tree.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final android.widget.ImageView imageCategory;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout layoutContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutDistance;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLevel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutOpenHour;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPoiDetail;
    /**
     * ShimmerFrameLayout is bound like any other view; bind calls nothing on it.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout layoutSkeleton;
    /**
     * pager and tab are bound independently; nothing here links the ViewPager2 pages to the
     * TabLayout tabs.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    /**
     * A HorizontalScrollView hosts a single direct child; only the scroller itself is bound, not
     * what it contains.
     */
    @NonNull
    public final android.widget.HorizontalScrollView scrollOther;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tab;
    @NonNull
    public final android.widget.TextView textCategoryName;
    @NonNull
    public final android.widget.TextView textDistanceValue;
    @NonNull
    public final android.widget.TextView textLevel;
    @NonNull
    public final android.widget.TextView textLevelValue;
    /**
     * textOpeningHourState and textOpeningHourTime are separate views. bind sets text on neither,
     * so both show whatever the layout XML gives them until a caller writes to them.
     */
    @NonNull
    public final android.widget.TextView textOpeningHourState;
    @NonNull
    public final android.widget.TextView textOpeningHourTime;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.TextView textViewInfo;
    /**
     * toolbar is a MaterialToolbar, a subclass of the appcompat Toolbar, so it can be passed
     * wherever that type is expected.
     */
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * viewMapPreview and viewPadding are plain Views, so callers get only View methods without a
     * cast.
     */
    @NonNull
    public final android.view.View viewMapPreview;
    @NonNull
    public final android.view.View viewPadding;

    /**
     * Takes the root and all 22 children in declaration order and stores them without checks; bind
     * is the path that ensures none is null.
     */
    public ActivityPoiInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appbarLayout, @NonNull android.widget.ImageView imageCategory, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout layoutContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutDistance, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutLevel, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutOpenHour, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutPoiDetail, @NonNull com.facebook.shimmer.ShimmerFrameLayout layoutSkeleton, @NonNull androidx.viewpager2.widget.ViewPager2 pager, @NonNull android.widget.HorizontalScrollView scrollOther, @NonNull com.google.android.material.tabs.TabLayout tab, @NonNull android.widget.TextView textCategoryName, @NonNull android.widget.TextView textDistanceValue, @NonNull android.widget.TextView textLevel, @NonNull android.widget.TextView textLevelValue, @NonNull android.widget.TextView textOpeningHourState, @NonNull android.widget.TextView textOpeningHourTime, @NonNull android.widget.TextView textTitle, @NonNull android.widget.TextView textViewInfo, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.view.View viewMapPreview, @NonNull android.view.View viewPadding) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.imageCategory = imageCategory;
        this.layoutContent = layoutContent;
        this.layoutDistance = layoutDistance;
        this.layoutLevel = layoutLevel;
        this.layoutOpenHour = layoutOpenHour;
        this.layoutPoiDetail = layoutPoiDetail;
        this.layoutSkeleton = layoutSkeleton;
        this.pager = pager;
        this.scrollOther = scrollOther;
        this.tab = tab;
        this.textCategoryName = textCategoryName;
        this.textDistanceValue = textDistanceValue;
        this.textLevel = textLevel;
        this.textLevelValue = textLevelValue;
        this.textOpeningHourState = textOpeningHourState;
        this.textOpeningHourTime = textOpeningHourTime;
        this.textTitle = textTitle;
        this.textViewInfo = textViewInfo;
        this.toolbar = toolbar;
        this.viewMapPreview = viewMapPreview;
        this.viewPadding = viewPadding;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and its XML layout parameters
        // aren't resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, so inflate returns the layout's own root
        // rather than parent; the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.activity_poi_info, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiInfoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so a failure message can name it; the starting 0 is
        // never used.
        int id = 0;
        id = R.id.appbarLayout;
        // findChildViewById searches beneath rootView, skipping rootView itself, and returns null
        // when the id is absent from that tree.
        com.google.android.material.appbar.AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout == null) {
            // getResourceName turns the numeric id into a readable name for the message, such as
            // "id.co.velrotro.app:id/appbarLayout".
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageCategory;
        android.widget.ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
        if (imageCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutContent;
        androidx.coordinatorlayout.widget.CoordinatorLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutDistance;
        androidx.constraintlayout.widget.ConstraintLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
        if (layoutDistance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutLevel;
        androidx.constraintlayout.widget.ConstraintLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
        if (layoutLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutOpenHour;
        androidx.constraintlayout.widget.ConstraintLayout layoutOpenHour = ViewBindings.findChildViewById(rootView, id);
        if (layoutOpenHour == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutPoiDetail;
        androidx.constraintlayout.widget.ConstraintLayout layoutPoiDetail = ViewBindings.findChildViewById(rootView, id);
        if (layoutPoiDetail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutSkeleton;
        com.facebook.shimmer.ShimmerFrameLayout layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
        if (layoutSkeleton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pager;
        // As with each lookup, the generic result is cast to the declared type on assignment. If
        // the view under pager is not a ViewPager2, this line throws ClassCastException rather
        // than yielding null.
        androidx.viewpager2.widget.ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.scrollOther;
        android.widget.HorizontalScrollView scrollOther = ViewBindings.findChildViewById(rootView, id);
        if (scrollOther == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // tab is required too; a layout that drops the tab strip fails here even if the pager
        // remains.
        id = R.id.tab;
        com.google.android.material.tabs.TabLayout tab = ViewBindings.findChildViewById(rootView, id);
        if (tab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textCategoryName;
        android.widget.TextView textCategoryName = ViewBindings.findChildViewById(rootView, id);
        if (textCategoryName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDistanceValue;
        android.widget.TextView textDistanceValue = ViewBindings.findChildViewById(rootView, id);
        if (textDistanceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Lookups run in field order and stop at the first miss. Example: a layout lacking
        // textLevel passes the first 13 checks and throws here at check 14. Views later in the
        // order aren't reported even if they are also missing.
        id = R.id.textLevel;
        android.widget.TextView textLevel = ViewBindings.findChildViewById(rootView, id);
        if (textLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textLevelValue;
        android.widget.TextView textLevelValue = ViewBindings.findChildViewById(rootView, id);
        if (textLevelValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textOpeningHourState;
        android.widget.TextView textOpeningHourState = ViewBindings.findChildViewById(rootView, id);
        if (textOpeningHourState == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textOpeningHourTime;
        android.widget.TextView textOpeningHourTime = ViewBindings.findChildViewById(rootView, id);
        if (textOpeningHourTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textViewInfo;
        android.widget.TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
        if (textViewInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // toolbar is looked up as a MaterialToolbar, so a plain appcompat Toolbar under this id
        // fails the cast here.
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewMapPreview;
        android.view.View viewMapPreview = ViewBindings.findChildViewById(rootView, id);
        if (viewMapPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // viewPadding is the last lookup; getting past it means all 22 children were found.
        id = R.id.viewPadding;
        android.view.View viewPadding = ViewBindings.findChildViewById(rootView, id);
        if (viewPadding == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Only now is rootView cast to ConstraintLayout, so a wrong root type throws
        // ClassCastException after every lookup has succeeded.
        return new ActivityPoiInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appbarLayout, imageCategory, layoutContent, layoutDistance, layoutLevel, layoutOpenHour, layoutPoiDetail, layoutSkeleton, pager, scrollOther, tab, textCategoryName, textDistanceValue, textLevel, textLevelValue, textOpeningHourState, textOpeningHourTime, textTitle, textViewInfo, toolbar, viewMapPreview, viewPadding);
    }
}
