/*
 * Holds a video item that comes in two layouts, one rooted in a FrameLayout and one in a
 * ConstraintLayout. Both are stored in shared fields typed loosely enough for either. The
 * constructor used decides what the fields hold and the variant, and getLayout and getRoot cast
 * the root back by that variant. The typed getters cast the shared fields for the ConstraintLayout
 * form.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.velrotro.app.widget.StateVideoView;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding2 implements ViewBinding {
  // 1 = constraint layout root, otherwise a frame layout root
  public final int variant;
  public final ViewGroup layout;

  public final View controls;

  public final View loading;

  public final View player;

  public final AppCompatImageView thumbnail;

  /**
   * Needs a variant other than 1, since variant 1 makes getLayout and getRoot cast this
   * FrameLayout to ConstraintLayout.
   */
  public VideoPlayerBinding2(FrameLayout flRoot, AppCompatImageView btnPlay,
      View progressBar, View tvDuration, TextView tvTitle, int variant) {
    this.variant = variant;
    this.layout = flRoot;
    this.thumbnail = btnPlay;
    this.loading = progressBar;
    this.controls = tvDuration;
    this.player = tvTitle;
  }

  public VideoPlayerBinding2(ConstraintLayout outLinearLayout, AppCompatImageView ivPhotoPreview,
      AppCompatImageView ivWaveform, ProgressBar tvDeliverTo, StateVideoView tvDeliverType) {
    this.variant = 1;
    this.layout = outLinearLayout;
    this.thumbnail = ivPhotoPreview;
    this.controls = ivWaveform;
    this.loading = tvDeliverTo;
    this.player = tvDeliverType;
  }

  public ViewGroup getLayout() {
    switch (variant) {
      default:
      case 0:
        return (FrameLayout) layout;
      case 1:
        return (ConstraintLayout) layout;
    }
  }

  @Override
  public ViewGroup getRoot() {
    switch (variant) {
      default:
      case 0:
        return getLayout();
      case 1:
        return (ConstraintLayout) layout;
    }
  }

  /** Views of item_preview_media_video, by the names its holder reads them. */
  public StateVideoView getStateVideoView() {
    // Valid only for objects built by the ConstraintLayout constructor; in the FrameLayout form
    // player holds a TextView and this cast throws ClassCastException.
    return (StateVideoView) player;
  }

  public AppCompatImageView getImageVideoFirstFrame() {
    return (AppCompatImageView) controls;
  }

  public AppCompatImageView getImagePlay() {
    return thumbnail;
  }

  /**
   * Like the getters above, this cast relies on the ConstraintLayout constructor, which stores a
   * ProgressBar in loading.
   */
  public ProgressBar getProgressBar() {
    return (ProgressBar) loading;
  }
}
