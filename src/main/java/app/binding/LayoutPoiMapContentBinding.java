/*
 * Binds a content panel holding a constraint Group, a RecyclerView of category tabs, a shimmer
 * placeholder and a ViewPager2. Both inflate forms create the tree and pass it to bind. bind
 * resolves the four children in declared order and throws NullPointerException for the first one
 * absent. The binding only stores references; showing or hiding the group and shimmer, and setting
 * adapters on the list and pager, are left to whatever code uses it.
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

/** View binding of layout/layout_poi_map_content.xml, as Android's build makes it. */
public final class LayoutPoiMapContentBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group is itself a view in the tree, so it has an id and is found by the
     * same lookup as the visible widgets.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPoiMapContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs;
    /**
     * Typed as the shimmer library's ShimmerFrameLayout; a plain FrameLayout under this id throws
     * ClassCastException when bound.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerPoiMapContent;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Public, so callers can also construct an instance without the null checks in bind.
     */
    public LayoutPoiMapContentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.Group groupPoiMapContent, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerPoiMapContent, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.groupPoiMapContent = groupPoiMapContent;
        this.recyclerViewCategoryTabs = recyclerViewCategoryTabs;
        this.shimmerPoiMapContent = shimmerPoiMapContent;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPoiMapContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the root is neither attached nor given LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPoiMapContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, and attached by hand below. A true attachToParent with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_poi_map_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPoiMapContentBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.groupPoiMapContent;
        // Group draws nothing itself, but bind still requires its id and throws when it is
        // missing.
        androidx.constraintlayout.widget.Group groupPoiMapContent = ViewBindings.findChildViewById(rootView, id);
        if (groupPoiMapContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewCategoryTabs;
        androidx.recyclerview.widget.RecyclerView recyclerViewCategoryTabs = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewCategoryTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shimmerPoiMapContent;
        com.facebook.shimmer.ShimmerFrameLayout shimmerPoiMapContent = ViewBindings.findChildViewById(rootView, id);
        if (shimmerPoiMapContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        // Assigned as ViewPager2, so a layout using another pager class under this id throws
        // ClassCastException here rather than the NullPointerException below.
        androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Cast after all four lookups; a root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new LayoutPoiMapContentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupPoiMapContent, recyclerViewCategoryTabs, shimmerPoiMapContent, viewPager);
    }
}
