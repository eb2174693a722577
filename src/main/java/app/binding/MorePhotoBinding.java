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

/** View binding of layout/more_photo.xml, as Android's build makes it. */
public final class MorePhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMute;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imagePlay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageVideoThumbnail;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMute;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutVideoPlayer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDelete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReport;
    @NonNull
    public final android.view.View viewExoplayer;

    public MorePhotoBinding(@NonNull FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatEditText editComment, @NonNull androidx.appcompat.widget.AppCompatImageView imageMute, @NonNull androidx.appcompat.widget.AppCompatImageView imagePlay, @NonNull androidx.appcompat.widget.AppCompatImageView imageVideoThumbnail, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutMute, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutVideoPlayer, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView textDelete, @NonNull androidx.appcompat.widget.AppCompatTextView textReport, @NonNull android.view.View viewExoplayer) {
        this.rootView = rootView;
        this.editComment = editComment;
        this.imageMute = imageMute;
        this.imagePlay = imagePlay;
        this.imageVideoThumbnail = imageVideoThumbnail;
        this.layoutMute = layoutMute;
        this.layoutVideoPlayer = layoutVideoPlayer;
        this.recyclerView = recyclerView;
        this.textDelete = textDelete;
        this.textReport = textReport;
        this.viewExoplayer = viewExoplayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MorePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MorePhotoBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.editComment;
        androidx.appcompat.widget.AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
        if (editComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageMute;
        androidx.appcompat.widget.AppCompatImageView imageMute = ViewBindings.findChildViewById(rootView, id);
        if (imageMute == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imagePlay;
        androidx.appcompat.widget.AppCompatImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
        if (imagePlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageVideoThumbnail;
        androidx.appcompat.widget.AppCompatImageView imageVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (imageVideoThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutMute;
        androidx.constraintlayout.widget.ConstraintLayout layoutMute = ViewBindings.findChildViewById(rootView, id);
        if (layoutMute == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutVideoPlayer;
        androidx.constraintlayout.widget.ConstraintLayout layoutVideoPlayer = ViewBindings.findChildViewById(rootView, id);
        if (layoutVideoPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDelete;
        androidx.appcompat.widget.AppCompatTextView textDelete = ViewBindings.findChildViewById(rootView, id);
        if (textDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textReport;
        androidx.appcompat.widget.AppCompatTextView textReport = ViewBindings.findChildViewById(rootView, id);
        if (textReport == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewExoplayer;
        android.view.View viewExoplayer = ViewBindings.findChildViewById(rootView, id);
        if (viewExoplayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new MorePhotoBinding((FrameLayout) rootView, editComment, imageMute, imagePlay, imageVideoThumbnail, layoutMute, layoutVideoPlayer, recyclerView, textDelete, textReport, viewExoplayer);
    }
}
