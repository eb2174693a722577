/*
 * Holds a sticker item's views (three images and two texts inside a constraint layout), all given
 * by the caller; getRoot returns that layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StickerItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    /**
     * Images and texts are stored in argument order as first, second and third, so reordering the
     * arguments changes which view each field refers to.
     */
    public StickerItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.thirdImage = appCompatImageView3;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
