/*
 * Holds the avatar screen's toolbar, zoomable image, progress bar and error text. inflate builds
 * the layout and passes it to bind, which wraps the root. The constructor looks up each of the
 * four views by id at once, so a layout without one of them fails when the binding is made, not on
 * first use.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.MaterialToolbar;
import id.co.velrotro.app.R;

/** Made from layout/activity_avatar_image.xml, as Android's view binding makes it. */
public final class ActivityAvatarImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final SubsamplingScaleImageView imagePhoto;
  public final ProgressBar progressBar;
  public final AppCompatTextView textError;
  public final MaterialToolbar toolbar;

  private ActivityAvatarImageBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    imagePhoto = find(rootView, R.id.imagePhoto);
    progressBar = find(rootView, R.id.progressBar);
    textError = find(rootView, R.id.textError);
    toolbar = find(rootView, R.id.toolbar);
  }

  /**
   * Throws instead of returning null. The message ends with the missing id's resource name, so a
   * layout without textError names textError's resource.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAvatarImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAvatarImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The root is added by hand when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_avatar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAvatarImageBinding bind(View rootView) {
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityAvatarImageBinding((ConstraintLayout) rootView);
  }
}
