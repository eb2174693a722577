/*
 * Turns the single-photo layout into a binding that holds its root and one image view. inflate
 * builds the views and passes the root to bind, which looks up image1 and throws at once if it is
 * absent.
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

/** View binding of layout/layout_lifestyle_photo_single.xml, as Android's build makes it. */
public final class SinglePhotoBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image1;

    public SinglePhotoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView image1) {
        this.rootView = rootView;
        this.image1 = image1;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SinglePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view by hand returns the inflated root
        // rather than the parent, while parent still supplies the layout params. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_lifestyle_photo_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SinglePhotoBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.image1;
        androidx.appcompat.widget.AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
        if (image1 == null) {
            // getResourceName turns the id into its package:type/name form, so the message names
            // the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SinglePhotoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image1);
    }
}
