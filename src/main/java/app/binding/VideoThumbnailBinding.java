/*
 * Binds a video preview item rooted in a ConstraintLayout to its info group, thumbnail, progress
 * bar, caption, error text and ExoPlayer PlayerView. bind looks up each child by id in order and
 * stops at the first one missing, throwing a NullPointerException that names it; otherwise it
 * builds the binding. The constructor also copies three of the views into fields named after their
 * layout ids, so both names reach the same objects.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.ui.PlayerView;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoThumbnailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Group infoGroup;

  public final AppCompatImageView thumbnail;

  public final ProgressBar progressBar;

  public final ConstraintLayout container;

  public final TextView captionText;

  public final AppCompatTextView errorText;

  public final PlayerView playerView;

  public VideoThumbnailBinding(ConstraintLayout rootView, Group infoGroup,
      AppCompatImageView thumbnail, ProgressBar progressBar,
      ConstraintLayout container, TextView captionText,
      AppCompatTextView errorText, PlayerView playerView) {
    this.rootView = rootView;
    this.infoGroup = infoGroup;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.container = container;
    this.captionText = captionText;
    this.errorText = errorText;
    this.playerView = playerView;
    // These aliases are final, so they must be assigned here in the constructor even though they
    // are declared below it.
    this.groupVisibleInfo = infoGroup;
    this.imageVideoThumbnail = thumbnail;
    this.viewClickArea = container;
  }

  /** The same views under the names of their layout ids, as the preview adapters read them. */
  public final Group groupVisibleInfo;

  public final AppCompatImageView imageVideoThumbnail;

  public final ConstraintLayout viewClickArea;

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice: once as the click-area
   * container and once as the root.
   */
  public static VideoThumbnailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.groupVisibleInfo;
      Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.imageVideoThumbnail;
      AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root view itself, so viewClickArea and
      // getRoot return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textCaption;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.textError;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.viewExoPlayer;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new VideoThumbnailBinding((ConstraintLayout) rootView, infoGroup, thumbnail,
          progressBar, container, captionText, errorText, playerView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
