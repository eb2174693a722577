/*
 * Holds the views of a video item rooted in a ConstraintLayout. They include an ExoPlayer
 * StyledPlayerView, start and end images, an action icon, a frame, an inner container, a footer
 * and an overlay. The constructor stores the given views as they are. getRoot returns the outer
 * root, which is a separate field from container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBinding;

public final class StyledVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageStart;

  public final ImageView imageEnd;

  public final View footer;

  public final StyledPlayerView playerView;

  public final AppCompatImageView imageAction;

  public final View overlay;

  public final FrameLayout frame;

  public final ConstraintLayout container;

  /**
   * Several arguments share a type, so their positions alone decide which view each field gets.
   */
  public StyledVideoBinding(ConstraintLayout rootView, ImageView imageStart,
      ImageView imageEnd, AppCompatImageView imageAction, ConstraintLayout container,
      FrameLayout frame, View footer, StyledPlayerView playerView, View overlay) {
    this.rootView = rootView;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.imageAction = imageAction;
    this.container = container;
    this.frame = frame;
    this.footer = footer;
    this.playerView = playerView;
    this.overlay = overlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
