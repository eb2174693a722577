/*
 * Gives typed access to the 27 child views and the root of the post-composing layout. A screen
 * calls one of the inflate methods, or bind on a view it already has. inflate builds the view tree
 * and hands its root to bind. bind looks up each child by id in a fixed order and throws at the
 * first one it cannot find. Only when every lookup succeeds does bind call the constructor, which
 * just stores the references. The fields are final, so a binding always points at the views of the
 * one tree it was made from; a new inflate gives a new binding.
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

/** View binding of layout/activity_add_life_style_post.xml, as Android's build makes it. */
public final class ActivityAddLifeStylePostBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts the view it is given to ConstraintLayout,
     * so a layout whose root is another class fails there with ClassCastException.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonVideoEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editPostContent;
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies that
     * visibility to every view it references in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupHashtag;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupProgressBarHashtag;
    /**
     * A Guideline is an invisible anchor that other views are positioned against; changing its
     * position moves those views, but it never shows on screen.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineHashtagTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLocationAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMention;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageVideoCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageVideoPreview;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLocation;
    @NonNull
    public final android.widget.RelativeLayout layoutVideoPreview;
    /**
     * A NestedScrollView holds one direct child and scrolls it; it can also take part in nested
     * scrolling with the lists inside it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    /**
     * The three RecyclerView fields are bound with no adapter or layout manager. A RecyclerView
     * shows no rows until the screen gives it both.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMention;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLocationSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLocationTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMention;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPostTextCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textShare;
    /**
     * The plain View fields accept any view class that has the matching id. Code that needs
     * methods beyond View's must cast these views itself.
     */
    @NonNull
    public final android.view.View viewForeground;
    @NonNull
    public final android.view.View viewLocationAction;
    @NonNull
    public final android.view.View viewMentionAction;
    @NonNull
    public final android.view.View viewProgressBarHashtagBackground;
    @NonNull
    public final android.view.View viewUnderLive;

    /**
     * Takes views by position. Several parameters share a type, for example six AppCompatImageView
     * and five AppCompatTextView, so passing two of them in swapped order still compiles but binds
     * the wrong views. bind is the caller that passes them in the matching order.
     */
    public ActivityAddLifeStylePostBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonVideoEdit, @NonNull androidx.appcompat.widget.AppCompatEditText editPostContent, @NonNull androidx.constraintlayout.widget.Group groupHashtag, @NonNull androidx.constraintlayout.widget.Group groupProgressBarHashtag, @NonNull androidx.constraintlayout.widget.Guideline guidelineHashtagTop, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.appcompat.widget.AppCompatImageView imageLocation, @NonNull androidx.appcompat.widget.AppCompatImageView imageLocationAction, @NonNull androidx.appcompat.widget.AppCompatImageView imageMention, @NonNull androidx.appcompat.widget.AppCompatImageView imageVideoCancel, @NonNull androidx.appcompat.widget.AppCompatImageView imageVideoPreview, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutLocation, @NonNull android.widget.RelativeLayout layoutVideoPreview, @NonNull androidx.core.widget.NestedScrollView nestedScrollView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewMention, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewPhoto, @NonNull androidx.appcompat.widget.AppCompatTextView textLocationSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textLocationTitle, @NonNull androidx.appcompat.widget.AppCompatTextView textMention, @NonNull androidx.appcompat.widget.AppCompatTextView textPostTextCount, @NonNull androidx.appcompat.widget.AppCompatTextView textShare, @NonNull android.view.View viewForeground, @NonNull android.view.View viewLocationAction, @NonNull android.view.View viewMentionAction, @NonNull android.view.View viewProgressBarHashtagBackground, @NonNull android.view.View viewUnderLive) {
        // Each assignment copies a parameter into the field of the same name; nothing is looked up
        // or checked here.
        this.rootView = rootView;
        this.buttonVideoEdit = buttonVideoEdit;
        this.editPostContent = editPostContent;
        this.groupHashtag = groupHashtag;
        this.groupProgressBarHashtag = groupProgressBarHashtag;
        this.guidelineHashtagTop = guidelineHashtagTop;
        this.imageBack = imageBack;
        this.imageLocation = imageLocation;
        this.imageLocationAction = imageLocationAction;
        this.imageMention = imageMention;
        this.imageVideoCancel = imageVideoCancel;
        this.imageVideoPreview = imageVideoPreview;
        this.layoutLocation = layoutLocation;
        this.layoutVideoPreview = layoutVideoPreview;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewHashtagList = recyclerViewHashtagList;
        this.recyclerViewMention = recyclerViewMention;
        this.recyclerViewPhoto = recyclerViewPhoto;
        this.textLocationSubtitle = textLocationSubtitle;
        this.textLocationTitle = textLocationTitle;
        this.textMention = textMention;
        this.textPostTextCount = textPostTextCount;
        this.textShare = textShare;
        this.viewForeground = viewForeground;
        this.viewLocationAction = viewLocationAction;
        this.viewMentionAction = viewMentionAction;
        this.viewProgressBarHashtagBackground = viewProgressBarHashtagBackground;
        this.viewUnderLive = viewUnderLive;
    }

    /**
     * Implements ViewBinding's getRoot. This is the view to pass to setContentView, or to return
     * from a fragment's onCreateView.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Android then has no parent to read the root's layout_ attributes
     * against, so the root gets default layout params. That suits setContentView, which supplies
     * its own.
     */
    @NonNull
    public static ActivityAddLifeStylePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddLifeStylePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToRoot false. That way inflate returns the
        // layout's own root rather than the parent, while a non-null parent still supplies layout
        // params for the root's layout_ attributes. Attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.activity_add_life_style_post, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException
        // after the view tree has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree contains these ids. An example is a root found in an already
     * inflated layout, which is the case when a fragment gets its view back. Each call does fresh
     * lookups, so callers keep the returned binding instead of calling bind again.
     */
    @NonNull
    public static ActivityAddLifeStylePostBinding bind(@NonNull View rootView) {
        // A single id variable is reused for all lookups. Each step assigns it before its check,
        // so the exception message always names the id that was just looked up.
        int id = 0;
        id = R.id.buttonVideoEdit;
        // findChildViewById searches rootView's descendants for the id. Its result is typed by the
        // variable it is assigned to, so a view of another class carrying this id fails here with
        // ClassCastException rather than with the null check below.
        com.google.android.material.button.MaterialButton buttonVideoEdit = ViewBindings.findChildViewById(rootView, id);
        if (buttonVideoEdit == null) {
            // getResourceName turns the numeric id into its full resource name (package, type and
            // entry). This makes the message say which view is missing instead of giving a bare
            // number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // bind stops at the first missing view, and the lookups after it never run. So when
        // several ids are missing from a layout, the message reports only the earliest one in this
        // order.
        id = R.id.editPostContent;
        androidx.appcompat.widget.AppCompatEditText editPostContent = ViewBindings.findChildViewById(rootView, id);
        if (editPostContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.groupHashtag;
        androidx.constraintlayout.widget.Group groupHashtag = ViewBindings.findChildViewById(rootView, id);
        if (groupHashtag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.groupProgressBarHashtag;
        androidx.constraintlayout.widget.Group groupProgressBarHashtag = ViewBindings.findChildViewById(rootView, id);
        if (groupProgressBarHashtag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.guidelineHashtagTop;
        androidx.constraintlayout.widget.Guideline guidelineHashtagTop = ViewBindings.findChildViewById(rootView, id);
        if (guidelineHashtagTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageLocation;
        androidx.appcompat.widget.AppCompatImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
        if (imageLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageLocationAction;
        androidx.appcompat.widget.AppCompatImageView imageLocationAction = ViewBindings.findChildViewById(rootView, id);
        if (imageLocationAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageMention;
        androidx.appcompat.widget.AppCompatImageView imageMention = ViewBindings.findChildViewById(rootView, id);
        if (imageMention == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageVideoCancel;
        androidx.appcompat.widget.AppCompatImageView imageVideoCancel = ViewBindings.findChildViewById(rootView, id);
        if (imageVideoCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageVideoPreview;
        androidx.appcompat.widget.AppCompatImageView imageVideoPreview = ViewBindings.findChildViewById(rootView, id);
        if (imageVideoPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutLocation;
        androidx.constraintlayout.widget.ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
        if (layoutLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutVideoPreview;
        android.widget.RelativeLayout layoutVideoPreview = ViewBindings.findChildViewById(rootView, id);
        if (layoutVideoPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.nestedScrollView;
        androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewHashtagList;
        androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewHashtagList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewMention;
        androidx.recyclerview.widget.RecyclerView recyclerViewMention = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewMention == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewPhoto;
        androidx.recyclerview.widget.RecyclerView recyclerViewPhoto = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textLocationSubtitle;
        androidx.appcompat.widget.AppCompatTextView textLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (textLocationSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textLocationTitle;
        androidx.appcompat.widget.AppCompatTextView textLocationTitle = ViewBindings.findChildViewById(rootView, id);
        if (textLocationTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textMention;
        androidx.appcompat.widget.AppCompatTextView textMention = ViewBindings.findChildViewById(rootView, id);
        if (textMention == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textPostTextCount;
        androidx.appcompat.widget.AppCompatTextView textPostTextCount = ViewBindings.findChildViewById(rootView, id);
        if (textPostTextCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textShare;
        androidx.appcompat.widget.AppCompatTextView textShare = ViewBindings.findChildViewById(rootView, id);
        if (textShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewForeground;
        android.view.View viewForeground = ViewBindings.findChildViewById(rootView, id);
        if (viewForeground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewLocationAction;
        android.view.View viewLocationAction = ViewBindings.findChildViewById(rootView, id);
        if (viewLocationAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewMentionAction;
        android.view.View viewMentionAction = ViewBindings.findChildViewById(rootView, id);
        if (viewMentionAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewProgressBarHashtagBackground;
        android.view.View viewProgressBarHashtagBackground = ViewBindings.findChildViewById(rootView, id);
        if (viewProgressBarHashtagBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This is the last lookup. Getting past its check means every child id resolved to a view
        // of the expected type.
        id = R.id.viewUnderLive;
        android.view.View viewUnderLive = ViewBindings.findChildViewById(rootView, id);
        if (viewUnderLive == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casts the root only at this point, after all lookups, so a root of the wrong class is
        // reported after any missing-view error. The arguments follow the constructor's parameter
        // order, which that constructor relies on.
        return new ActivityAddLifeStylePostBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonVideoEdit, editPostContent, groupHashtag, groupProgressBarHashtag, guidelineHashtagTop, imageBack, imageLocation, imageLocationAction, imageMention, imageVideoCancel, imageVideoPreview, layoutLocation, layoutVideoPreview, nestedScrollView, recyclerViewHashtagList, recyclerViewMention, recyclerViewPhoto, textLocationSubtitle, textLocationTitle, textMention, textPostTextCount, textShare, viewForeground, viewLocationAction, viewMentionAction, viewProgressBarHashtagBackground, viewUnderLive);
    }
}
