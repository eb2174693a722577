/*
 * Gives typed references to the explore fragment's views under a ConstraintLayout root. These are
 * an app bar, a category switch image and view, an error layout, a retry text, a category tab
 * list, a shimmer placeholder, a category text, a ViewPager2 and a separator view. inflate builds
 * the tree, with or without a parent, and hands its root to bind. bind resolves the ten children
 * by id in field order and throws NullPointerException naming the first one absent; only then does
 * it cast the root and call the constructor.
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

/** View binding of layout/fragment_lifestyle_explore.xml, as Android's build makes it. */
public final class FragmentLifestyleExploreBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final android.widget.ImageView imageCategorySwitch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutError;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLifestyleExplore;
    @NonNull
    public final android.widget.TextView textCategory;
    @NonNull
    public final android.widget.TextView textRetry;
    /**
     * Declared as a plain View, so callers get only View methods for it without a cast.
     */
    @NonNull
    public final android.view.View viewCategorySwitch;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final android.view.View viewSeparate;

    /**
     * Stores the eleven references without checks; bind is the path that guarantees none is null.
     */
    public FragmentLifestyleExploreBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appbarLayout, @NonNull android.widget.ImageView imageCategorySwitch, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutError, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLifestyleExplore, @NonNull android.widget.TextView textCategory, @NonNull android.widget.TextView textRetry, @NonNull android.view.View viewCategorySwitch, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull android.view.View viewSeparate) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.imageCategorySwitch = imageCategorySwitch;
        this.layoutError = layoutError;
        this.recyclerViewCategoryTabs = recyclerViewCategoryTabs;
        this.shimmerLifestyleExplore = shimmerLifestyleExplore;
        this.textCategory = textCategory;
        this.textRetry = textRetry;
        this.viewCategorySwitch = viewCategorySwitch;
        this.viewPager = viewPager;
        this.viewSeparate = viewSeparate;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLifestyleExploreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching. The root then gets
        // no parent-derived layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifestyleExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so it returns the inflated root rather than the parent.
        // Attaching, if requested, happens by hand on the next line, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_lifestyle_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLifestyleExploreBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. For example, if viewPager is absent, the message names
        // that id after eight views were found.
        int id = 0;
        id = R.id.appbarLayout;
        com.google.android.material.appbar.AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageCategorySwitch;
        android.widget.ImageView imageCategorySwitch = ViewBindings.findChildViewById(rootView, id);
        if (imageCategorySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutError;
        androidx.constraintlayout.widget.ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewCategoryTabs;
        androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewCategoryTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shimmerLifestyleExplore;
        com.facebook.shimmer.ShimmerFrameLayout shimmerLifestyleExplore = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLifestyleExplore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textCategory;
        android.widget.TextView textCategory = ViewBindings.findChildViewById(rootView, id);
        if (textCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textRetry;
        android.widget.TextView textRetry = ViewBindings.findChildViewById(rootView, id);
        if (textRetry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewCategorySwitch;
        // Typed as View, this lookup succeeds for any kind of view carrying the id; only an absent
        // id makes it fail.
        android.view.View viewCategorySwitch = ViewBindings.findChildViewById(rootView, id);
        if (viewCategorySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewSeparate;
        android.view.View viewSeparate = ViewBindings.findChildViewById(rootView, id);
        if (viewSeparate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout. The cast runs after all ten children were found, so
        // a wrong root type surfaces as ClassCastException, not as the missing-view exception.
        return new FragmentLifestyleExploreBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appbarLayout, imageCategorySwitch, layoutError, recyclerViewCategoryTabs, shimmerLifestyleExplore, textCategory, textRetry, viewCategorySwitch, viewPager, viewSeparate);
    }
}
