/*
 * Holds the title bar, back image, title text and photo list of the message image preview screen,
 * all built in one step by inflate. inflate passes no parent, so the root gets no parent
 * LayoutParams until it is added to one. Each findViewById result is stored as it is, so an ID
 * absent from the layout leaves that field null instead of throwing. Here the root field is
 * public.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.R;

/** Views of activity_preview_image_message_photo: the media pages under a title bar. */
public final class ActivityPreviewImageMessagePhotoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layoutToolBar;

  public final ImageView imageBack;

  public final TextView textTitle;

  public final RecyclerView recyclerViewPhoto;

  public ActivityPreviewImageMessagePhotoBinding(ConstraintLayout rootView,
      ConstraintLayout layoutToolBar, ImageView imageBack, TextView textTitle,
      RecyclerView recyclerViewPhoto) {
    this.rootView = rootView;
    this.layoutToolBar = layoutToolBar;
    this.imageBack = imageBack;
    this.textTitle = textTitle;
    this.recyclerViewPhoto = recyclerViewPhoto;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPreviewImageMessagePhotoBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_preview_image_message_photo, null, false);
    // The root view must be a ConstraintLayout, or this cast throws before any field is set.
    return new ActivityPreviewImageMessagePhotoBinding((ConstraintLayout) view,
        view.findViewById(R.id.layoutToolBar), view.findViewById(R.id.imageBack),
        view.findViewById(R.id.textTitle), view.findViewById(R.id.recyclerViewPhoto));
  }
}
