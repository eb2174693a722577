/*
 * Binds a view made of a back image and a list of likes. bind resolves both children once,
 * throwing on the first one missing. inflate without a parent delegates to the three-argument
 * form, which builds the tree and then binds it.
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

/** View binding of layout/life_style_post_view_likes.xml, as Android's build makes it. */
public final class LifeStylePostViewLikesBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout to fill it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    /**
     * Only the reference is kept here; adapter and layout manager are set on it by other code.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewLikes;

    /**
     * Public, so an instance can be built without going through bind's null checks.
     */
    public LifeStylePostViewLikesBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewLikes) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.recyclerViewLikes = recyclerViewLikes;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LifeStylePostViewLikesBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root gets no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifeStylePostViewLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.life_style_post_view_likes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeStylePostViewLikesBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.imageBack;
        // imageBack is checked first, so when both ids are missing the error names imageBack.
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewLikes;
        androidx.recyclerview.widget.RecyclerView recyclerViewLikes = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewLikes == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root of any class other than ConstraintLayout throws ClassCastException here, after
        // both lookups.
        return new LifeStylePostViewLikesBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageBack, recyclerViewLikes);
    }
}
