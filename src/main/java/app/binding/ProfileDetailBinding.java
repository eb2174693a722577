/*
 * Holds the views of a profile detail screen under a ConstraintLayout root: an action button, name
 * and username texts, an avatar, an info layout, bio, phone, email, website, location and birthday
 * texts, a toolbar and a divider. The views are passed in already found, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  /**
   * Eight TextView parameters differ only by position: nameText and usernameText, then, after the
   * avatar and info layout, bioText, phoneText, emailText, websiteText, locationText and
   * birthdayText. A swap among them compiles and fills the wrong field.
   */
  public ProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView nameText,
      @NonNull TextView usernameText, @NonNull ImageView avatarImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView bioText, @NonNull TextView phoneText,
      @NonNull TextView emailText, @NonNull TextView websiteText, @NonNull TextView locationText,
      @NonNull TextView birthdayText, @NonNull Toolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.usernameText = usernameText;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.bioText = bioText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.websiteText = websiteText;
    this.locationText = locationText;
    this.birthdayText = birthdayText;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
