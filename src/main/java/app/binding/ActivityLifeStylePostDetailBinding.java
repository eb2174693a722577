/*
 * Binds the activity_life_style_post_detail layout to twenty-two typed child views under a
 * FrameLayout root. inflate builds the tree and hands its root to bind. bind resolves each child
 * by id, throws a NullPointerException naming the first id it cannot find, then casts the root and
 * passes every reference to the constructor. Twenty-one distinct ids fill the twenty-two fields,
 * because two fields come from one lookup id.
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

/** View binding of layout/activity_life_style_post_detail.xml, as Android's build makes it. */
public final class ActivityLifeStylePostDetailBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot; its FrameLayout type is why bind casts the root it is
     * given.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText commentEditText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    @NonNull
    public final android.widget.ProgressBar groupProgressBarHashtag;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageSend;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEditComment;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutError;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMute;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPostDetail;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMentionList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView sendIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sendText;
    @NonNull
    public final com.google.android.material.button.MaterialButton shareButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDelete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textError;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Plain View, so whatever view class carries this id is accepted.
     */
    @NonNull
    public final android.view.View viewLine2;

    /**
     * Stores each reference with no checks. The first two parameters share the AppCompatEditText
     * type and receive the same object from bind. Many other parameters share types as well, so an
     * argument swap compiles without error.
     */
    public ActivityLifeStylePostDetailBinding(@NonNull FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatEditText commentEditText, @NonNull androidx.appcompat.widget.AppCompatEditText editComment, @NonNull androidx.appcompat.widget.AppCompatTextView errorText, @NonNull android.widget.ProgressBar groupProgressBarHashtag, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.appcompat.widget.AppCompatImageView imageClose, @NonNull androidx.appcompat.widget.AppCompatImageView imageSend, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutEditComment, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutError, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutMute, @NonNull androidx.recyclerview.widget.RecyclerView recyclerPostDetail, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewHashtagList, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewMentionList, @NonNull androidx.appcompat.widget.AppCompatImageView sendIcon, @NonNull androidx.appcompat.widget.AppCompatTextView sendText, @NonNull com.google.android.material.button.MaterialButton shareButton, @NonNull androidx.appcompat.widget.AppCompatTextView textDelete, @NonNull androidx.appcompat.widget.AppCompatTextView textError, @NonNull androidx.appcompat.widget.AppCompatTextView textSend, @NonNull androidx.appcompat.widget.AppCompatTextView titleText, @NonNull android.view.View viewLine2) {
        this.rootView = rootView;
        this.commentEditText = commentEditText;
        this.editComment = editComment;
        this.errorText = errorText;
        this.groupProgressBarHashtag = groupProgressBarHashtag;
        this.imageBack = imageBack;
        this.imageClose = imageClose;
        this.imageSend = imageSend;
        this.layoutEditComment = layoutEditComment;
        this.layoutError = layoutError;
        this.layoutMute = layoutMute;
        this.recyclerPostDetail = recyclerPostDetail;
        this.recyclerView = recyclerView;
        this.recyclerViewHashtagList = recyclerViewHashtagList;
        this.recyclerViewMentionList = recyclerViewMentionList;
        this.sendIcon = sendIcon;
        this.sendText = sendText;
        this.shareButton = shareButton;
        this.textDelete = textDelete;
        this.textError = textError;
        this.textSend = textSend;
        this.titleText = titleText;
        this.viewLine2 = viewLine2;
    }

    /**
     * Returns the stored FrameLayout; the narrower type is allowed because ViewBinding declares
     * getRoot as returning View.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML produce no layout params.
     */
    @NonNull
    public static ActivityLifeStylePostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, or addView throws NullPointerException after
     * inflation.
     */
    @NonNull
    public static ActivityLifeStylePostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater compute layout params for the
        // root while still returning the inflated view itself.
        View root = inflater.inflate(R.layout.activity_life_style_post_detail, parent, false);
        // The root is added here rather than by the inflater, so bind receives the inflated root
        // and not parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a FrameLayout root containing all twenty-one ids. Lookups run in field order, so
     * when several ids are missing only the earliest is reported.
     */
    @NonNull
    public static ActivityLifeStylePostDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the message names the failing view; the initial 0 is
        // always overwritten before use.
        int id = 0;
        // The comment box: commentEditText and editComment are the screen's two names for one view.
        id = R.id.editComment;
        // As the first lookup, a layout without editComment fails here, and the message names
        // id/editComment even though the field is commentEditText.
        androidx.appcompat.widget.AppCompatEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
        if (commentEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Looks up the same id in the same unchanged tree, so the result equals the one above and
        // this null check passes whenever that one did.
        id = R.id.editComment;
        androidx.appcompat.widget.AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
        if (editComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.errorText;
        // findChildViewById is generic, so the declared type is an unchecked cast; a wrong widget
        // class under this id throws ClassCastException, not the NullPointerException.
        androidx.appcompat.widget.AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A view under this id that is not a ProgressBar fails here with ClassCastException.
        id = R.id.groupProgressBarHashtag;
        android.widget.ProgressBar groupProgressBarHashtag = ViewBindings.findChildViewById(rootView, id);
        if (groupProgressBarHashtag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageClose;
        androidx.appcompat.widget.AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
        if (imageClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageSend;
        androidx.appcompat.widget.AppCompatImageView imageSend = ViewBindings.findChildViewById(rootView, id);
        if (imageSend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutEditComment;
        androidx.constraintlayout.widget.ConstraintLayout layoutEditComment = ViewBindings.findChildViewById(rootView, id);
        if (layoutEditComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutError;
        // layoutError and layoutMute are both ConstraintLayouts, along with layoutEditComment
        // above; only their ids keep them apart.
        androidx.constraintlayout.widget.ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutMute;
        androidx.constraintlayout.widget.ConstraintLayout layoutMute = ViewBindings.findChildViewById(rootView, id);
        if (layoutMute == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerPostDetail;
        // First of four RecyclerView lookups, each under its own id. Their shared type means
        // argument order in the final constructor call is the only thing keeping them matched.
        androidx.recyclerview.widget.RecyclerView recyclerPostDetail = ViewBindings.findChildViewById(rootView, id);
        if (recyclerPostDetail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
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
        id = R.id.recyclerViewMentionList;
        androidx.recyclerview.widget.RecyclerView recyclerViewMentionList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewMentionList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sendIcon;
        androidx.appcompat.widget.AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
        if (sendIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sendText;
        androidx.appcompat.widget.AppCompatTextView sendText = ViewBindings.findChildViewById(rootView, id);
        if (sendText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The only MaterialButton here; a plain Button under this id would fail the lookup's cast.
        id = R.id.shareButton;
        com.google.android.material.button.MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDelete;
        androidx.appcompat.widget.AppCompatTextView textDelete = ViewBindings.findChildViewById(rootView, id);
        if (textDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textError;
        androidx.appcompat.widget.AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
        if (textError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textSend;
        androidx.appcompat.widget.AppCompatTextView textSend = ViewBindings.findChildViewById(rootView, id);
        if (textSend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.titleText;
        androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewLine2;
        // Last lookup; when this is the only missing view, the message ends in id/viewLine2.
        android.view.View viewLine2 = ViewBindings.findChildViewById(rootView, id);
        if (viewLine2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The FrameLayout cast runs only after all lookups succeed. Arguments follow the
        // constructor's order, and both commentEditText and editComment pass the one view found
        // under editComment.
        return new ActivityLifeStylePostDetailBinding((FrameLayout) rootView, commentEditText, editComment, errorText, groupProgressBarHashtag, imageBack, imageClose, imageSend, layoutEditComment, layoutError, layoutMute, recyclerPostDetail, recyclerView, recyclerViewHashtagList, recyclerViewMentionList, sendIcon, sendText, shareButton, textDelete, textError, textSend, titleText, viewLine2);
    }
}
