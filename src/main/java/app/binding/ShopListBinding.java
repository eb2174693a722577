/*
 * Keeps the root and three child views of a shop-list row, handed in already found. It has no
 * inflate or bind of its own, so whoever builds it must look the views up first.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_shop_list, as Android's build makes it. */
public final class ShopListBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView imagePhoto;

    @NonNull
    public final android.widget.TextView textPoint;

    @NonNull
    public final android.widget.TextView textShopName;

    /**
     * Only stores the views. textPoint and textShopName share a type, so swapping them compiles
     * but shows each text in the other's place.
     */
    public ShopListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.utils.widget.ImageFilterView imagePhoto, @NonNull android.widget.TextView textPoint, @NonNull android.widget.TextView textShopName) {
        this.rootView = rootView;
        this.imagePhoto = imagePhoto;
        this.textPoint = textPoint;
        this.textShopName = textShopName;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
