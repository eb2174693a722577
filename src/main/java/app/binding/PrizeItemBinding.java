/*
 * Holds the root of a prize list item with its arrow icon, commodity image, name text and validity
 * text, as passed to the public constructor. No inflate or bind factory exists here, so the caller
 * finds the views itself.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_my_prizes, as Android's build makes it. */
public final class PrizeItemBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns the concrete
     * ConstraintLayout type without a cast.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageArrow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCommodity;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCommodityName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCommodityValidTill;

    /**
     * Stores the references as given; the children stay public and final for an adapter to fill
     * per item.
     */
    public PrizeItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageArrow, @NonNull androidx.appcompat.widget.AppCompatImageView imageCommodity, @NonNull androidx.appcompat.widget.AppCompatTextView textCommodityName, @NonNull androidx.appcompat.widget.AppCompatTextView textCommodityValidTill) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageCommodity = imageCommodity;
        this.textCommodityName = textCommodityName;
        this.textCommodityValidTill = textCommodityValidTill;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
