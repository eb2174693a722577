/*
 * Binds a photo preview under a ConstraintLayout root, with edit and remove controls over the
 * photo. inflate creates the layout, checks that the edit button, cancel image and photo are all
 * present, and builds a type 5 binding; the getters hand those views back. The cancel slot is
 * typed Object and may be null, so getCancelButton casts it back to View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class PostPhotoPreviewBinding implements ViewBinding {
  /**
   * Set by whoever constructs the binding; getRoot returns rootView for every value.
   */
  public final int type;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View buttonEdit;

  /**
   * Nullable and untyped: getCancelButton's cast needs this to be a View or null, and a null comes
   * back as null.
   */
  @Nullable
  public final Object imageCancel;

  @NonNull
  public final View imagePhoto;

  public PostPhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonEdit,
      @Nullable Object imageCancel, @NonNull View imagePhoto, int type) {
    this.type = type;
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.imageCancel = imageCancel;
    this.imagePhoto = imagePhoto;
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
      case 4:
       return rootView;
      default:
       return rootView;
    }
  }

  @NonNull
  public final ConstraintLayout getLayout() {
    return rootView;
  }

  @NonNull
  public static PostPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the preview is not added to parent; parent only shapes its layout
    // parameters.
    View rootView = inflater.inflate(R.layout.item_post_photo_preview, parent, false);
    int id;
    // On a missing child, break leaves this block with id holding that child's id, which becomes
    // the resource name in the exception. The checks run edit, cancel, photo, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.buttonEdit;
      MaterialButton buttonEdit = (MaterialButton) ViewBindings.findChildViewById(
          rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.imageCancel;
      AppCompatImageView imageCancel = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      AppCompatImageView imagePhoto = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      return new PostPhotoPreviewBinding((ConstraintLayout) rootView, buttonEdit, imageCancel,
          imagePhoto, 5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The photo, as the post photo list binds it. */
  public final View getPhotoView() {
    return imagePhoto;
  }

  /** The remove button over the photo. */
  public final View getCancelButton() {
    return (View) imageCancel;
  }

  /** The edit button over the photo. */
  public final View getEditButton() {
    return buttonEdit;
  }
}
