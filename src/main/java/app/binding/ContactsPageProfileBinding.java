/*
 * Holds the profile block of the official account screen under a ConstraintLayout root: three text
 * buttons for add, chat and unblock, a small portrait, a name and a description. It is built only
 * through the constructor, which stores the views unchecked. ContactsPageBinding keeps an instance
 * as viewProfile.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Made by the build from layout/activity_official_account (viewProfile).xml, as Android's view binding makes it; the screen finds the views itself. */
public final class ContactsPageProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonAdd;

  @NonNull
  public final TextView buttonChat;

  @NonNull
  public final TextView buttonUnblock;

  @NonNull
  public final ImageView imageSmallPortrait;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  /**
   * Each argument is stored as is, so the caller must pass the views of one profile block.
   */
  public ContactsPageProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonAdd, @NonNull TextView buttonChat, @NonNull TextView buttonUnblock, @NonNull ImageView imageSmallPortrait, @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonChat = buttonChat;
    this.buttonUnblock = buttonUnblock;
    this.imageSmallPortrait = imageSmallPortrait;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
