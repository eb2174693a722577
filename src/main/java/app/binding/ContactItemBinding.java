/*
 * Binds a contact row in one of several shapes, told apart by the type field: inflate yields type
 * 0, one typed constructor gives type 2, and bindItems gives type 3, which reuses the four view
 * fields as four slots read through the getViewSmsApps getters. The fields are plain View so that
 * each shape can hold different widget classes. Both static factories look up every child by id in
 * a fixed order and throw on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class ContactItemBinding implements ViewBinding {
  /**
   * Fixed by the constructor that built the binding; getRoot switches on it, but every branch,
   * default included, returns rootView.
   */
  public final int type;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View avatarImage;

  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final View oaMarkIcon;

  @NonNull
  public final View displayNameText;

  /**
   * Fixed type 2, where both the display name and the online indicator are text views; the last
   * two parameters are displayNameText then onlineIndicator, the reverse of the type 0
   * constructor.
   */
  public ContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull ImageView oaMarkIcon,
      @NonNull AppCompatTextView displayNameText, @NonNull AppCompatTextView onlineIndicator) {
    this.type = 2;
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.oaMarkIcon = oaMarkIcon;
    this.displayNameText = displayNameText;
    this.onlineIndicator = onlineIndicator;
  }

  /**
   * Fixed type 0; inflate reaches this overload because its fourth argument is an image view, and
   * only this signature accepts one there.
   */
  public ContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull ImageView oaMarkIcon,
      @NonNull AppCompatImageView onlineIndicator, @NonNull AppCompatTextView displayNameText) {
    this.type = 0;
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.oaMarkIcon = oaMarkIcon;
    this.onlineIndicator = onlineIndicator;
    this.displayNameText = displayNameText;
  }

  /**
   * General form used by bindItems: the caller picks the type and the views go into the fields in
   * parameter order, with no check that they match that type.
   */
  public ContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarImage,
      @NonNull View onlineIndicator, @NonNull View oaMarkIcon, @NonNull View displayNameText,
      int type) {
    this.type = type;
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.onlineIndicator = onlineIndicator;
    this.oaMarkIcon = oaMarkIcon;
    this.displayNameText = displayNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (type) {
      case 0:
       return rootView;
      case 2:
       return rootView;
      case 3:
       return rootView;
      default:
       return rootView;
    }
  }

  /** The invite-apps row (type 1) holds its four app slots in the four view fields, in order. */
  @NonNull
  public View getViewSmsApps1() {
    return avatarImage;
  }

  @NonNull
  public View getViewSmsApps2() {
    return onlineIndicator;
  }

  @NonNull
  public View getViewSmsApps3() {
    return oaMarkIcon;
  }

  @NonNull
  public View getViewSmsApps4() {
    return displayNameText;
  }

  /**
   * Maps the children of an existing view instead of inflating one; the root must be a
   * ConstraintLayout or the cast throws ClassCastException. Trace: iem4 goes to avatarImage, item1
   * to onlineIndicator, item2 to oaMarkIcon and item3 to displayNameText, so getViewSmsApps1
   * through 4 return iem4, item1, item2 and item3.
   */
  @NonNull
  public static ContactItemBinding bindItems(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this labelled block it still holds the
    // id that was not found. The code after the block turns that id into a resource name for the
    // exception.
    missingId: {
      id = R.id.iem4;
      View iem4 = ViewBindings.findChildViewById(
          rootView, id);
      if (iem4 == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(
          rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(
          rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(
          rootView, id);
      if (item3 == null) {
        break missingId;
      }

      return new ContactItemBinding((ConstraintLayout) rootView, iem4, item1, item2, item3, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the row is not added to parent; parent only shapes its layout
    // parameters.
    View rootView = inflater.inflate(R.layout.item_contact, parent, false);
    int id;
    missingId: {
      id = R.id.imageAvatar;
      AppCompatImageView imageAvatar = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageOAMark;
      ImageView imageOAMark = (ImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageOAMark == null) {
        break missingId;
      }

      id = R.id.imageOnlineIndicator;
      AppCompatImageView imageOnlineIndicator = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageOnlineIndicator == null) {
        break missingId;
      }

      id = R.id.textDisplayName;
      AppCompatTextView textDisplayName = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, id);
      if (textDisplayName == null) {
        break missingId;
      }

      return new ContactItemBinding((ConstraintLayout) rootView, imageAvatar, imageOAMark,
          imageOnlineIndicator, textDisplayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
