/*
 * Binds the activity_edit_life_style_post layout to twenty-five typed child views under a
 * FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id in a fixed order, throws a NullPointerException naming the first id it cannot find, then
 * casts the root and hands every reference to the constructor. The object keeps only these final
 * references. Callers that already have an inflated tree may call bind on it directly.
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

/** View binding of layout/activity_edit_life_style_post.xml, as Android's build makes it. */
public final class ActivityEditLifeStylePostBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; its FrameLayout type means bind accepts only a
     * tree whose root is a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Declared as plain View, so any widget class under this id passes the lookup's cast; code
     * that needs text methods has to cast it again.
     */
    @NonNull
    public final android.view.View charCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editPostContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;
    /**
     * A ConstraintLayout Group helper; like every field here it is required, so a layout variant
     * without this id fails inside bind.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupHashtag;
    /**
     * Typed ProgressBar, so the generic lookup in bind throws ClassCastException if the view under
     * this id is of another class.
     */
    @NonNull
    public final android.widget.ProgressBar groupProgressBarHashtag;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLocationAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMention;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLocation;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutVideoPreview;
    @NonNull
    public final com.google.android.material.button.MaterialButton postButton;
    /**
     * One of four RecyclerView fields, counting recyclerViewMention further down; all share one
     * type, so their positions in the constructor must be kept straight by hand.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLocationSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLocationTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMention;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textShare;
    /**
     * Plain View like charCount, so any view class under this id is accepted.
     */
    @NonNull
    public final android.view.View viewLocationAction;

    /**
     * This field and the four after it come last in the constructor's parameters, in bind's
     * lookups and in bind's argument list, and all three places must stay aligned by position.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMention;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageVideoPreview;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;

    @NonNull
    public final android.view.View viewForeground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPostTextCount;

    /**
     * Stores references as given, with no null checks. Same-typed parameters are common here
     * (three AppCompatEditText, four RecyclerView, five AppCompatTextView, five
     * AppCompatImageView), so swapping two of them compiles and binds the wrong views.
     */
    public ActivityEditLifeStylePostBinding(@NonNull FrameLayout rootView, @NonNull android.view.View charCount, @NonNull androidx.appcompat.widget.AppCompatEditText editComment, @NonNull androidx.appcompat.widget.AppCompatEditText editPostContent, @NonNull androidx.appcompat.widget.AppCompatEditText editText, @NonNull androidx.constraintlayout.widget.Group groupHashtag, @NonNull android.widget.ProgressBar groupProgressBarHashtag, @NonNull androidx.appcompat.widget.AppCompatImageView imageLocation, @NonNull androidx.appcompat.widget.AppCompatImageView imageLocationAction, @NonNull androidx.appcompat.widget.AppCompatImageView imageMention, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutLocation, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutVideoPreview, @NonNull com.google.android.material.button.MaterialButton postButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewPhoto, @NonNull androidx.appcompat.widget.AppCompatTextView textLocationSubtitle, @NonNull androidx.appcompat.widget.AppCompatTextView textLocationTitle, @NonNull androidx.appcompat.widget.AppCompatTextView textMention, @NonNull androidx.appcompat.widget.AppCompatTextView textShare, @NonNull android.view.View viewLocationAction, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewMention, @NonNull androidx.appcompat.widget.AppCompatImageView imageVideoPreview, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull android.view.View viewForeground, @NonNull androidx.appcompat.widget.AppCompatTextView textPostTextCount) {
        this.rootView = rootView;
        // Fields are assigned in a different order from the parameters. Each is an independent
        // final store, so the order has no effect, but Java requires every final field to be
        // assigned exactly once here.
        this.textPostTextCount = textPostTextCount;
        this.viewForeground = viewForeground;
        this.imageBack = imageBack;
        this.imageVideoPreview = imageVideoPreview;
        this.recyclerViewMention = recyclerViewMention;
        this.charCount = charCount;
        this.editComment = editComment;
        this.editPostContent = editPostContent;
        this.editText = editText;
        this.groupHashtag = groupHashtag;
        this.groupProgressBarHashtag = groupProgressBarHashtag;
        this.imageLocation = imageLocation;
        this.imageLocationAction = imageLocationAction;
        this.imageMention = imageMention;
        this.layoutLocation = layoutLocation;
        this.layoutVideoPreview = layoutVideoPreview;
        this.postButton = postButton;
        this.recyclerView = recyclerView;
        this.recyclerViewHashtagList = recyclerViewHashtagList;
        this.recyclerViewPhoto = recyclerViewPhoto;
        this.textLocationSubtitle = textLocationSubtitle;
        this.textLocationTitle = textLocationTitle;
        this.textMention = textMention;
        this.textShare = textShare;
        this.viewLocationAction = viewLocationAction;
    }

    /**
     * Returns the FrameLayout that bind cast and stored; the narrower return type is allowed
     * because ViewBinding declares getRoot with a View return type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, since the
     * inflater has no parent to build them from.
     */
    @NonNull
    public static ActivityEditLifeStylePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView, after the
     * layout has already been inflated.
     */
    @NonNull
    public static ActivityEditLifeStylePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent, without attaching it yet.
        View root = inflater.inflate(R.layout.activity_edit_life_style_post, parent, false);
        if (attachToParent) {
            // The root is added here instead of by the inflater. With attachToRoot true,
            // LayoutInflater would return parent rather than the inflated view, and bind needs the
            // inflated root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a FrameLayout and that contains all twenty-five ids. Lookups
     * run in field order, so when several ids are missing only the earliest, starting from
     * charCount, is named.
     */
    @NonNull
    public static ActivityEditLifeStylePostBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress so the message below names exactly that view;
        // the initial 0 is overwritten before any use.
        int id = 0;
        id = R.id.charCount;
        // findChildViewById is generic, so the variable's declared type acts as an unchecked cast;
        // a wrong widget class under this id throws ClassCastException, not the
        // NullPointerException below.
        android.view.View charCount = ViewBindings.findChildViewById(rootView, id);
        if (charCount == null) {
            // getResourceName gives the package:id/name form, so a layout lacking charCount
            // produces a message ending in id/charCount.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.editComment;
        androidx.appcompat.widget.AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
        if (editComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.editPostContent;
        androidx.appcompat.widget.AppCompatEditText editPostContent = ViewBindings.findChildViewById(rootView, id);
        if (editPostContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.editText;
        androidx.appcompat.widget.AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.groupHashtag;
        // Group is a View subclass, so the same generic lookup and null check apply to it as to
        // the widgets.
        androidx.constraintlayout.widget.Group groupHashtag = ViewBindings.findChildViewById(rootView, id);
        if (groupHashtag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.groupProgressBarHashtag;
        // A view under this id that is not a ProgressBar fails here with ClassCastException.
        android.widget.ProgressBar groupProgressBarHashtag = ViewBindings.findChildViewById(rootView, id);
        if (groupProgressBarHashtag == null) {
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
        id = R.id.layoutLocation;
        androidx.constraintlayout.widget.ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
        if (layoutLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutVideoPreview;
        androidx.constraintlayout.widget.ConstraintLayout layoutVideoPreview = ViewBindings.findChildViewById(rootView, id);
        if (layoutVideoPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.postButton;
        com.google.android.material.button.MaterialButton postButton = ViewBindings.findChildViewById(rootView, id);
        if (postButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // First of the four RecyclerView lookups, each under its own id; the type alone cannot
        // tell them apart, so only the ids and argument positions keep them matched.
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewHashtagList;
        androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewHashtagList == null) {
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
        id = R.id.textShare;
        androidx.appcompat.widget.AppCompatTextView textShare = ViewBindings.findChildViewById(rootView, id);
        if (textShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewLocationAction;
        android.view.View viewLocationAction = ViewBindings.findChildViewById(rootView, id);
        if (viewLocationAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The trailing five lookups follow the same pattern; moving any of them changes which
        // missing view is reported first when several are absent.
        id = R.id.recyclerViewMention;
        androidx.recyclerview.widget.RecyclerView recyclerViewMention = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewMention == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageVideoPreview;
        androidx.appcompat.widget.AppCompatImageView imageVideoPreview = ViewBindings.findChildViewById(rootView, id);
        if (imageVideoPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Plain View, so any class under this id passes.
        id = R.id.viewForeground;
        android.view.View viewForeground = ViewBindings.findChildViewById(rootView, id);
        if (viewForeground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textPostTextCount;
        androidx.appcompat.widget.AppCompatTextView textPostTextCount = ViewBindings.findChildViewById(rootView, id);
        if (textPostTextCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The FrameLayout cast runs only after all twenty-five lookups succeed. Arguments must
        // follow the constructor's parameter order exactly, including the trailing five.
        return new ActivityEditLifeStylePostBinding((FrameLayout) rootView, charCount, editComment, editPostContent, editText, groupHashtag, groupProgressBarHashtag, imageLocation, imageLocationAction, imageMention, layoutLocation, layoutVideoPreview, postButton, recyclerView, recyclerViewHashtagList, recyclerViewPhoto, textLocationSubtitle, textLocationTitle, textMention, textShare, viewLocationAction, recyclerViewMention, imageVideoPreview, imageBack, viewForeground, textPostTextCount);
    }
}
