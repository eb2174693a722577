/*
 * Wraps the two-image layout, with a ConstraintLayout root, so callers can set both images through
 * fields. inflate builds the tree, and bind finds image1 and then image2 by id, throwing at the
 * first one absent, before the constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/layout_lifestyle_photo_double.xml, as Android's build makes it. */
public final class DoublePhotoBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image2;

    public DoublePhotoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView image1, @NonNull androidx.appcompat.widget.AppCompatImageView image2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoublePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to make layout params, and the manual addView keeps
        // the returned view the inflated root. This class has no one-argument inflate, so callers
        // always pass a parent and a flag. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_lifestyle_photo_double, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoublePhotoBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.image1;
        androidx.appcompat.widget.AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image2;
        androidx.appcompat.widget.AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's top view to be a ConstraintLayout. Any other root type
        // throws ClassCastException here, after both images were found.
        return new DoublePhotoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image1, image2);
    }
}
