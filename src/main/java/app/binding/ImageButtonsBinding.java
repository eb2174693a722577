/*
 * View binding holder for a layout with a ConstraintLayout root, three image views and two
 * LinearLayouts; it only stores the views a caller looked up and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageButtonsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;

    /**
     * The three icons share a type and so do the two LinearLayouts, so swapped arguments compile
     * but bind the wrong views; pass them in this order.
     */
    public ImageButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayout contentLayout, @NonNull LinearLayout buttonLayout) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
