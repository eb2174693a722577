/*
 * Holds the outer ConstraintLayout of a small image-and-text layout and returns it from getRoot as
 * the one view the host attaches; the binding keeps no other state.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView sendImageView, @NonNull AppCompatTextView infoTextView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
