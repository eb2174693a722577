/*
 * Holds a profile row's views: two plain images, an icon, a shaped image and three texts, all
 * passed in by the caller, with the root layout returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView secondImageView;
    public final AppCompatImageView iconView;
    public final ShapeableImageView roundImageView;
    public final TextView textView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    /**
     * Arguments map in order, so imageView2 becomes secondImageView, sh becomes roundImageView,
     * and textView2, textView3 become secondTextView, thirdTextView.
     */
    public ProfileItemBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageView2, AppCompatImageView appCompatImageView, ShapeableImageView sh, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.iconView = appCompatImageView;
        this.roundImageView = sh;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
