/*
 * Gives typed access to eight views of a post card: photo, media-type icon, avatar, author and
 * caption texts, like icon, a badge icon and a like count. Besides bind, the only entry is the
 * three-argument inflate, so callers always pass a parent, which may be null, and an attach flag.
 * bind resolves the eight ids in field order and stops at the first missing one. It either returns
 * a binding with every field set or returns none.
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

/** View binding of layout/item_staggered_post.xml, as Android's build makes it. */
public final class ItemStaggeredPostBinding implements ViewBinding {
    /**
     * Returned by getRoot and typed as ConstraintLayout because bind casts to that class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imagePhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMediaType;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAuthor;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCaption;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLike;

    /**
     * Uses an icon prefix where the other image views use image, and its lookup uses
     * R.id.iconBadge. The field name and the id name must change together.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconBadge;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLikeCount;

    /**
     * Private and positional: five AppCompatImageView and three AppCompatTextView arguments follow
     * the root. Swapping two of the same type compiles but binds the wrong views, so bind must
     * pass them in this declared order.
     */
    private ItemStaggeredPostBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imagePhoto, @NonNull androidx.appcompat.widget.AppCompatImageView imageMediaType, @NonNull androidx.appcompat.widget.AppCompatImageView imageAvatar, @NonNull androidx.appcompat.widget.AppCompatTextView textAuthor, @NonNull androidx.appcompat.widget.AppCompatTextView textCaption, @NonNull androidx.appcompat.widget.AppCompatImageView imageLike, @NonNull androidx.appcompat.widget.AppCompatImageView iconBadge, @NonNull androidx.appcompat.widget.AppCompatTextView textLikeCount) {
        this.rootView = rootView;
        this.imagePhoto = imagePhoto;
        this.imageMediaType = imageMediaType;
        this.imageAvatar = imageAvatar;
        this.textAuthor = textAuthor;
        this.textCaption = textCaption;
        this.imageLike = imageLike;
        this.iconBadge = iconBadge;
        this.textLikeCount = textLikeCount;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStaggeredPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout params. The root is then added by
        // hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_staggered_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStaggeredPostBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so each error message names exactly the id whose lookup just
        // failed.
        int id;
        id = R.id.imagePhoto;
        // findChildViewById returns null for an id absent under rootView. The check turns that
        // into a NullPointerException carrying the resource name.
        androidx.appcompat.widget.AppCompatImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
        if (imagePhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageMediaType;
        androidx.appcompat.widget.AppCompatImageView imageMediaType = ViewBindings.findChildViewById(rootView, id);
        if (imageMediaType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageAvatar;
        androidx.appcompat.widget.AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
        if (imageAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textAuthor;
        androidx.appcompat.widget.AppCompatTextView textAuthor = ViewBindings.findChildViewById(rootView, id);
        if (textAuthor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Author and caption share a class, so a layout that swapped their ids would bind without
        // error, and only the displayed text would show the mix-up.
        id = R.id.textCaption;
        androidx.appcompat.widget.AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
        if (textCaption == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageLike;
        androidx.appcompat.widget.AppCompatImageView imageLike = ViewBindings.findChildViewById(rootView, id);
        if (imageLike == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iconBadge;
        androidx.appcompat.widget.AppCompatImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
        if (iconBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textLikeCount;
        // Last lookup; reaching the constructor means all eight ids were found with the expected
        // classes.
        androidx.appcompat.widget.AppCompatTextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
        if (textLikeCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast runs after all lookups, so a wrong root class throws ClassCastException
        // only once the children are known to exist.
        return new ItemStaggeredPostBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imagePhoto, imageMediaType, imageAvatar, textAuthor, textCaption, imageLike, iconBadge, textLikeCount);
    }
}
