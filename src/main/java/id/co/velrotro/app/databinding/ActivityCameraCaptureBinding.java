/*
 * Holds the camera capture screen's eleven views, looked up by id from a FrameLayout root while
 * the binding is made. The only entry point is inflate without a parent, so the binding never
 * attaches its root anywhere. There is no bind for a view that was inflated elsewhere.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.otaliastudios.cameraview.CameraView;
import id.co.velrotro.app.R;

/** The views of layout/activity_camera_capture: the camera, its controls and the recording timer. */
public final class ActivityCameraCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final CameraView cameraView;
  @NonNull public final ImageView imageCapture;
  @NonNull public final ImageView imageFinish;
  @NonNull public final ImageView imageFlash;
  @NonNull public final ImageView imagePhoto;
  @NonNull public final ImageView imagePhotoBackground;
  @NonNull public final ImageView imageRecordPoint;
  @NonNull public final ImageView imageSwitchCamera;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView textDescription;
  @NonNull public final TextView textTimeRemaining;

  /**
   * findViewById returns null for an id the layout does not contain. No check follows, so a field
   * whose view is missing stays null, and this shows only where that field is used.
   */
  private ActivityCameraCaptureBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.cameraView = rootView.findViewById(R.id.cameraView);
    this.imageCapture = rootView.findViewById(R.id.imageCapture);
    this.imageFinish = rootView.findViewById(R.id.imageFinish);
    this.imageFlash = rootView.findViewById(R.id.imageFlash);
    this.imagePhoto = rootView.findViewById(R.id.imagePhoto);
    this.imagePhotoBackground = rootView.findViewById(R.id.imagePhotoBackground);
    this.imageRecordPoint = rootView.findViewById(R.id.imageRecordPoint);
    this.imageSwitchCamera = rootView.findViewById(R.id.imageSwitchCamera);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.textDescription = rootView.findViewById(R.id.textDescription);
    this.textTimeRemaining = rootView.findViewById(R.id.textTimeRemaining);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. The cast expects the
    // layout's top view to be a FrameLayout and throws ClassCastException otherwise.
    View root = inflater.inflate(R.layout.activity_camera_capture, null, false);
    return new ActivityCameraCaptureBinding((FrameLayout) root);
  }
}
