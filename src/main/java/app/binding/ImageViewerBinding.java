/*
 * Gives an image viewer its views as fields: a SubsamplingScaleImageView for the full image, a
 * thumbnail, a progress bar and two text views, all resolved by the caller beforehand. The
 * constructor fills two sets of fields from the same arguments, so each view can be reached under
 * two names, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageViewerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SubsamplingScaleImageView imageView;
    @NonNull
    public final AppCompatImageView thumbnailView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Every final field is assigned once here, as Java requires before the constructor ends. The
     * four fields declared below repeat views already stored above, so both names hold the same
     * object, and a change made through either name shows on one view.
     */
    public ImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull SubsamplingScaleImageView imageView,
                              @NonNull AppCompatImageView preview, @NonNull ProgressBar progressBar,
                              @NonNull TextView errorText, @NonNull AppCompatTextView captionView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.thumbnailView = preview;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.captionText = captionView;
        this.imagePreviewPhoto = imageView;
        this.imageThumbnail = preview;
        this.textCaption = errorText;
        this.textError = captionView;
    }

    /** The same views under the ids that PreviewMediaAdapter passes them by, in argument order. */
    @NonNull
    public final SubsamplingScaleImageView imagePreviewPhoto;
    @NonNull
    public final AppCompatImageView imageThumbnail;
    @NonNull
    public final TextView textCaption;
    @NonNull
    public final AppCompatTextView textError;

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
