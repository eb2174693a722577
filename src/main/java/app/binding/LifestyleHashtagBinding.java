/*
 * Binds a view made of a back image and one text view for a hashtag name. inflate builds the tree
 * and calls bind, and bind resolves imageBack and then textHashtagName, throwing
 * NullPointerException at the first one missing.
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

/** View binding of layout/lifestyle_hashtag.xml, as Android's build makes it. */
public final class LifestyleHashtagBinding implements ViewBinding {
    /**
     * Returned by getRoot; filled by casting the root passed to bind.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Uses the same id name, imageBack, as LifeStylePostViewLikesBinding. Each binding looks only
     * under its own root, so the shared id does not clash.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    /**
     * Plain android.widget.TextView, not the AppCompat subclass used elsewhere, so any TextView
     * subclass under this id binds.
     */
    @NonNull
    public final android.widget.TextView textHashtagName;

    /**
     * Public, so callers can pass views directly and bypass the checks in bind.
     */
    public LifestyleHashtagBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull android.widget.TextView textHashtagName) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.textHashtagName = textHashtagName;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LifestyleHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attaching off, so no parent LayoutParams are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifestyleHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand if asked; a null parent with attachToParent true
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.lifestyle_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifestyleHashtagBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textHashtagName;
        // A missing id gives a null here, which the next check turns into an exception naming the
        // resource.
        android.widget.TextView textHashtagName = ViewBindings.findChildViewById(rootView, id);
        if (textHashtagName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast happens last, so missing children are reported before a wrong root class.
        return new LifestyleHashtagBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageBack, textHashtagName);
    }
}
