/*
 * Holds typed references to a root LinearLayout and the ViewPager2, TabLayout and Toolbar it
 * carries, so callers reach these views without looking them up by ID. Callers pass every view to
 * the constructor; getRoot hands back the root.
 */
package id.co.velrotro.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_my_voucher, as Android's build makes it. */
public final class ActivityMyVoucherBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabType;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityMyVoucherBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.viewpager2.widget.ViewPager2 pager, @NonNull com.google.android.material.tabs.TabLayout tabType, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabType = tabType;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
