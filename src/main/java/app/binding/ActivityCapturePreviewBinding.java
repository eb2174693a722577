/*
 * Turns the activity_capture_preview layout into typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up eight child views by id, throws a
 * NullPointerException naming the first one it cannot find, then casts the root and passes
 * everything to the constructor. Callers that already hold an inflated tree can call bind
 * directly, as long as its root is a ConstraintLayout and every id is present.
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

/** View binding of layout/activity_capture_preview.xml, as Android's build makes it. */
public final class ActivityCapturePreviewBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; its ConstraintLayout type is why bind casts the
     * root view it receives.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageContact;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageContactBackground;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDownload;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageFinish;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imagePreviewPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textContact;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNext;
    /**
     * Unlike the seven AppCompat views above, this is an ExoPlayer PlayerView; bind only finds it
     * and sets nothing on it.
     */
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView viewVideo;

    public ActivityCapturePreviewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageContact, @NonNull androidx.appcompat.widget.AppCompatImageView imageContactBackground, @NonNull androidx.appcompat.widget.AppCompatImageView imageDownload, @NonNull androidx.appcompat.widget.AppCompatImageView imageFinish, @NonNull androidx.appcompat.widget.AppCompatImageView imagePreviewPhoto, @NonNull androidx.appcompat.widget.AppCompatTextView textContact, @NonNull androidx.appcompat.widget.AppCompatTextView textNext, @NonNull com.google.android.exoplayer2.ui.PlayerView viewVideo) {
        this.rootView = rootView;
        this.imageContact = imageContact;
        this.imageContactBackground = imageContactBackground;
        this.imageDownload = imageDownload;
        this.imageFinish = imageFinish;
        this.imagePreviewPhoto = imagePreviewPhoto;
        this.textContact = textContact;
        this.textNext = textNext;
        this.viewVideo = viewVideo;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's own
     * layout_ attributes from the XML are not applied.
     */
    @NonNull
    public static ActivityCapturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCapturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent, while the adding is left to the step below.
        View root = inflater.inflate(R.layout.activity_capture_preview, parent, false);
        // A true value needs a non-null parent, or addView throws a NullPointerException after
        // inflation has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in field order, so when several are absent only the earliest, starting
     * from imageContact, is reported.
     */
    @NonNull
    public static ActivityCapturePreviewBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the exception message names that one view; the
        // initial 0 is replaced before any use.
        int id = 0;
        id = R.id.imageContact;
        // findChildViewById is generic, so the declared type acts as an unchecked cast: a view of
        // another class under this id fails with ClassCastException, not at the null check.
        androidx.appcompat.widget.AppCompatImageView imageContact = ViewBindings.findChildViewById(rootView, id);
        if (imageContact == null) {
            // getResourceName turns the int id into its package:id/name form, so a layout lacking
            // imageContact gives a message ending in id/imageContact.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageContactBackground;
        androidx.appcompat.widget.AppCompatImageView imageContactBackground = ViewBindings.findChildViewById(rootView, id);
        if (imageContactBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageDownload;
        androidx.appcompat.widget.AppCompatImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
        if (imageDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageFinish;
        androidx.appcompat.widget.AppCompatImageView imageFinish = ViewBindings.findChildViewById(rootView, id);
        if (imageFinish == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imagePreviewPhoto;
        androidx.appcompat.widget.AppCompatImageView imagePreviewPhoto = ViewBindings.findChildViewById(rootView, id);
        if (imagePreviewPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textContact;
        androidx.appcompat.widget.AppCompatTextView textContact = ViewBindings.findChildViewById(rootView, id);
        if (textContact == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNext;
        androidx.appcompat.widget.AppCompatTextView textNext = ViewBindings.findChildViewById(rootView, id);
        if (textNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewVideo;
        com.google.android.exoplayer2.ui.PlayerView viewVideo = ViewBindings.findChildViewById(rootView, id);
        if (viewVideo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast runs only after all eight lookups succeed, so a root of the wrong type surfaces
        // as ClassCastException only when every child was found.
        return new ActivityCapturePreviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageContact, imageContactBackground, imageDownload, imageFinish, imagePreviewPhoto, textContact, textNext, viewVideo);
    }
}
