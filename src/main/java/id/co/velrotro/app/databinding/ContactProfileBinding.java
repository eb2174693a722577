/*
 * Groups a contact profile's four action texts, small portrait image, name and username labels
 * under a ConstraintLayout root. The public constructor stores whatever views the caller passes,
 * and getRoot returns the root; nothing in this class inflates or looks up views.
 */
package id.co.velrotro.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Made by the build from layout/activity_contact_info_v2 (viewProfile).xml, as Android's view binding makes it; the screen finds the views itself. */
public final class ContactProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four button fields are typed TextView, so callers reach them through TextView's API.
   */
  @NonNull
  public final TextView buttonAdd;

  @NonNull
  public final TextView buttonChat;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final TextView buttonUnblock;

  @NonNull
  public final ImageView imageSmallPortrait;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUsername;

  /**
   * Seven views plus the root are stored unchanged. Six of them are TextViews, so only the
   * argument order decides which field gets which view.
   */
  public ContactProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonAdd, @NonNull TextView buttonChat, @NonNull TextView buttonEdit, @NonNull TextView buttonUnblock, @NonNull ImageView imageSmallPortrait, @NonNull TextView textName, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonChat = buttonChat;
    this.buttonEdit = buttonEdit;
    this.buttonUnblock = buttonUnblock;
    this.imageSmallPortrait = imageSmallPortrait;
    this.textName = textName;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
