/*
 * Holds the views of a camera screen: the root layout, the camera preview, seven image views, a
 * progress bar and two text views. It does no lookup itself; whoever builds it passes each view
 * in, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

public final class CameraScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CameraView cameraView;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView fifthImage;
    public final AppCompatImageView sixthImage;
    public final AppCompatImageView seventhImage;
    public final ProgressBar progressBar;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    /**
     * Arguments are stored in parameter order, so img1 through img7 become firstImage through
     * seventhImage and tv1, tv2 become firstText, secondText; swapping two arguments makes a field
     * point at the other view.
     */
    public CameraScreenBinding(ConstraintLayout root, CameraView view, AppCompatImageView img1, AppCompatImageView img2, AppCompatImageView img3, AppCompatImageView img4,
            AppCompatImageView img5, AppCompatImageView img6, AppCompatImageView img7, ProgressBar pb, AppCompatTextView tv1, AppCompatTextView tv2) {
        this.rootView = root;
        this.cameraView = view;
        this.firstImage = img1;
        this.secondImage = img2;
        this.thirdImage = img3;
        this.fourthImage = img4;
        this.fifthImage = img5;
        this.sixthImage = img6;
        this.seventhImage = img7;
        this.progressBar = pb;
        this.firstText = tv1;
        this.secondText = tv2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
