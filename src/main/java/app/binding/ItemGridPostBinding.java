/*
 * Gives callers typed access to the two image views of one post tile: a photo and a media-type
 * icon. Callers either call inflate, which builds the view tree and then calls bind, or call bind
 * on a view they already have. bind looks each child up once and throws if either is absent, so
 * every instance it returns holds both references.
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

/** View binding of layout/item_grid_post.xml, as Android's build makes it. */
public final class ItemGridPostBinding implements ViewBinding {
    /**
     * Returned by getRoot. Typed as ConstraintLayout because bind casts the given root to that
     * class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imagePhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMediaType;

    /**
     * Private, so bind is the only way to create an instance, and bind has already null-checked
     * every argument.
     */
    private ItemGridPostBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imagePhoto, @NonNull androidx.appcompat.widget.AppCompatImageView imageMediaType) {
        this.rootView = rootView;
        this.imagePhoto = imagePhoto;
        this.imageMediaType = imageMediaType;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params; attaching is
        // done by hand next. When attachToParent is true, parent must be non-null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_grid_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridPostBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imagePhoto;
        // findChildViewById returns null when no view under rootView has the id. The check turns
        // that into a NullPointerException whose message carries the name from getResourceName, so
        // a layout that loses imagePhoto fails here rather than later.
        androidx.appcompat.widget.AppCompatImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
        if (imagePhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageMediaType;
        androidx.appcompat.widget.AppCompatImageView imageMediaType = ViewBindings.findChildViewById(rootView, id);
        if (imageMediaType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
        // throws ClassCastException at this point.
        return new ItemGridPostBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imagePhoto, imageMediaType);
    }
}
