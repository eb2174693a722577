/*
 * Bundles the views of the shop redeem screen under a ConstraintLayout root: two Material buttons,
 * a photo view, content and progress layouts, five text views, a toolbar and two plain views. All
 * of them come in through the public constructor and are stored unchanged. No lookup or inflation
 * happens in this class, and getRoot returns the stored root.
 */
package id.co.velrotro.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_shop_redeem, as Android's build makes it. */
public final class ActivityShopRedeemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonMore;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonVoucher;

    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView imagePhoto;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

    @NonNull
    public final android.widget.LinearLayout layoutProgress;

    @NonNull
    public final android.widget.TextView textAvailablePoint;

    @NonNull
    public final android.widget.TextView textShopName;

    @NonNull
    public final android.widget.TextView textSpent;

    @NonNull
    public final android.widget.TextView textTitle;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * viewLine and viewLine2 are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final android.view.View viewLine;

    @NonNull
    public final android.view.View viewLine2;

    /**
     * Takes twelve views plus the root and stores each unchanged. Several parameters share a type
     * (five TextViews, two Views), so a swapped pair such as textShopName and textSpent still
     * compiles; the order of the argument list decides which view each field refers to.
     */
    public ActivityShopRedeemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonMore, @NonNull com.google.android.material.button.MaterialButton buttonVoucher, @NonNull androidx.constraintlayout.utils.widget.ImageFilterView imagePhoto, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutContent, @NonNull android.widget.LinearLayout layoutProgress, @NonNull android.widget.TextView textAvailablePoint, @NonNull android.widget.TextView textShopName, @NonNull android.widget.TextView textSpent, @NonNull android.widget.TextView textTitle, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.view.View viewLine, @NonNull android.view.View viewLine2) {
        this.rootView = rootView;
        this.buttonMore = buttonMore;
        this.buttonVoucher = buttonVoucher;
        this.imagePhoto = imagePhoto;
        this.layoutContent = layoutContent;
        this.layoutProgress = layoutProgress;
        this.textAvailablePoint = textAvailablePoint;
        this.textShopName = textShopName;
        this.textSpent = textSpent;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
