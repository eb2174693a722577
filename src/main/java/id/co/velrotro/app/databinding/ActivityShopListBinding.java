/*
 * Bundles the views of the shop list screen under a ConstraintLayout root: a shimmer skeleton
 * layout, a list and a toolbar. The public constructor stores whatever views the caller passes, so
 * the caller decides how they are found, and getRoot returns the stored root.
 */
package id.co.velrotro.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_shop_list, as Android's build makes it. */
public final class ActivityShopListBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout layoutSkeleton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityShopListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.facebook.shimmer.ShimmerFrameLayout layoutSkeleton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.layoutSkeleton = layoutSkeleton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
