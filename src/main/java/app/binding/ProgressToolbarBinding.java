/*
 * Holds the views of a toolbar header under a root ConstraintLayout that getRoot returns: an
 * ImageFilterView avatar, a badge image, title and status texts, and a loading ProgressBar. The
 * constructor takes titleText second, ahead of the avatar and unlike the field order, so
 * positional arguments must follow the signature.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageFilterView avatarImage;

  public final ImageView badgeImage;

  public final ProgressBar loadingBar;

  public final TextView statusText;

  public final Toolbar toolbar;

  public final TextView titleText;

  public ProgressToolbarBinding(ConstraintLayout rootView, TextView titleText,
      ImageFilterView avatarImage, ImageView badgeImage,
      ProgressBar loadingBar, TextView statusText, Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
