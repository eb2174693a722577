/*
 * Holds final references to a ConstraintLayout root plus a banner ImageView, a ViewPager2, a
 * TabLayout and a Toolbar. All five are supplied through the public constructor, and getRoot
 * returns the root.
 */
package id.co.velrotro.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_receipt_list, as Android's build makes it. */
public final class ActivityReceiptListBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView imageBanner;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabType;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Each argument is stored unchecked, in the order rootView, imageBanner, pager, tabType,
     * toolbar. Swapping pager and tabType would not compile, but a wrong view of the right type
     * would go unnoticed.
     */
    public ActivityReceiptListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView imageBanner, @NonNull androidx.viewpager2.widget.ViewPager2 pager, @NonNull com.google.android.material.tabs.TabLayout tabType, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.imageBanner = imageBanner;
        this.pager = pager;
        this.tabType = tabType;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
