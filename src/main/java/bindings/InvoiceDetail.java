/*
 * Keeps a prizes screen's pager, tabs and toolbar as final fields set once, with the MotionLayout
 * root kept private behind getRoot.
 */
package bindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout activity_my_prizes (the prizes screen), under the name its screen imports. */
public final class InvoiceDetail implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabType;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are stored as given. The pager and the tab layout are separate fields, so linking
     * the tabs to the pages is left to the screen.
     */
    public InvoiceDetail(@NonNull MotionLayout rootView, @NonNull ViewPager2 pager, @NonNull TabLayout tabType,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabType = tabType;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }
}
