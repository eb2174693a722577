package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/fragment_lifestyle_explore.xml, as Android's build makes it. */
public final class FragmentLifestyleExploreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final android.view.View appBar;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final android.view.View categoryList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCategorySwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutError;
    @NonNull
    public final android.view.View pager;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLifestyleExplore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCategory;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public FragmentLifestyleExploreBinding(@NonNull FrameLayout rootView, @NonNull android.view.View appBar, @NonNull com.google.android.material.appbar.AppBarLayout appbarLayout, @NonNull android.view.View categoryList, @NonNull androidx.appcompat.widget.AppCompatImageView imageCategorySwitch, @NonNull androidx.appcompat.widget.AppCompatImageView imageView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutError, @NonNull android.view.View pager, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLifestyleExplore, @NonNull androidx.appcompat.widget.AppCompatTextView textCategory, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appbarLayout = appbarLayout;
        this.categoryList = categoryList;
        this.imageCategorySwitch = imageCategorySwitch;
        this.imageView = imageView;
        this.layoutError = layoutError;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.recyclerViewCategoryTabs = recyclerViewCategoryTabs;
        this.shimmerLifestyleExplore = shimmerLifestyleExplore;
        this.textCategory = textCategory;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLifestyleExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifestyleExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lifestyle_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLifestyleExploreBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.appBar;
        android.view.View appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.appbarLayout;
        com.google.android.material.appbar.AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.categoryList;
        android.view.View categoryList = ViewBindings.findChildViewById(rootView, id);
        if (categoryList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageCategorySwitch;
        androidx.appcompat.widget.AppCompatImageView imageCategorySwitch = ViewBindings.findChildViewById(rootView, id);
        if (imageCategorySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageView;
        androidx.appcompat.widget.AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutError;
        androidx.constraintlayout.widget.ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pager;
        android.view.View pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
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
        androidx.appcompat.widget.AppCompatTextView textCategory = ViewBindings.findChildViewById(rootView, id);
        if (textCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentLifestyleExploreBinding((FrameLayout) rootView, appBar, appbarLayout, categoryList, imageCategorySwitch, imageView, layoutError, pager, recyclerView, recyclerViewCategoryTabs, shimmerLifestyleExplore, textCategory, viewPager);
    }
}
