/*
 * Wraps the life style photo preview screen: a FrameLayout root and eight required views, namely a
 * comment field, back, save and share images, two RecyclerViews, a title and a toolbar layout.
 * inflate creates the tree from R.layout.activity_preview_life_style_photo, attaches it only on
 * request and passes it to bind. bind checks the eight IDs in declaration order and throws on the
 * first missing one. The constructor arguments and bind's lookups follow the same order, with
 * layoutToolBar last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/activity_preview_life_style_photo.xml, as Android's build makes it. */
public final class ActivityPreviewLifeStylePhotoBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, and getRoot returns that type, so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageSave;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageShare;
    /**
     * recyclerView and recyclerViewPhoto share a type, so swapping them in the constructor
     * compiles; bind tells them apart only by their IDs.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    /**
     * Declared after the other views and passed last, so any added argument must keep the
     * constructor, the fields and bind's final call in the same order.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutToolBar;

    /**
     * Stores the arguments unchecked; only bind guarantees they are non-null. The three
     * AppCompatImageView arguments sit side by side, so a mix-up among back, save and share still
     * compiles.
     */
    public ActivityPreviewLifeStylePhotoBinding(@NonNull FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatEditText editComment, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.appcompat.widget.AppCompatImageView imageSave, @NonNull androidx.appcompat.widget.AppCompatImageView imageShare, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewPhoto, @NonNull androidx.appcompat.widget.AppCompatTextView textTitle, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutToolBar) {
        this.rootView = rootView;
        this.editComment = editComment;
        this.imageBack = imageBack;
        this.imageSave = imageSave;
        this.imageShare = imageShare;
        this.recyclerView = recyclerView;
        this.recyclerViewPhoto = recyclerViewPhoto;
        this.textTitle = textTitle;
        this.layoutToolBar = layoutToolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewLifeStylePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams
        // until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewLifeStylePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the inflated root rather than the parent, while a non-null
        // parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_preview_life_style_photo, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewLifeStylePhotoBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the missing view; the initial 0 is never
        // read.
        int id = 0;
        id = R.id.editComment;
        // The result is cast to the declared AppCompat type, so a view that has this ID but
        // another class throws ClassCastException here instead of reaching the null check.
        androidx.appcompat.widget.AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
        if (editComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageSave;
        androidx.appcompat.widget.AppCompatImageView imageSave = ViewBindings.findChildViewById(rootView, id);
        if (imageSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageShare;
        androidx.appcompat.widget.AppCompatImageView imageShare = ViewBindings.findChildViewById(rootView, id);
        if (imageShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewPhoto;
        androidx.recyclerview.widget.RecyclerView recyclerViewPhoto = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        androidx.appcompat.widget.AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutToolBar;
        androidx.constraintlayout.widget.ConstraintLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The FrameLayout cast runs after all eight lookups, so a missing child is reported before
        // a wrong root class.
        return new ActivityPreviewLifeStylePhotoBinding((FrameLayout) rootView, editComment, imageBack, imageSave, imageShare, recyclerView, recyclerViewPhoto, textTitle, layoutToolBar);
    }
}
