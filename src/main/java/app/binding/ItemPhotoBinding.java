/*
 * Keeps the views of a photo row (image, icon, badge, thumbnail, overlay and two texts) for an
 * adapter to fill. The constructor stores them and fixes type to 1, and getRoot returns root
 * whatever type holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPhotoBinding implements ViewBinding {
   public final int type;
   public final AppCompatImageView badge;
   public final AppCompatImageView icon;
   /**
    * Declared as View although the constructor takes a ShapeableImageView, so callers must cast to
    * use image methods. overlay is widened from ImageView in the same way.
    */
   public final View image;
   public final View overlay;
   public final ConstraintLayout root;
   public final ImageView thumbnail;
   public final TextView subtitle;
   public final TextView title;

   public ItemPhotoBinding(
      ConstraintLayout root,
      ShapeableImageView image,
      AppCompatImageView icon,
      AppCompatImageView badge,
      ImageView thumbnail,
      ImageView overlay,
      TextView title,
      TextView subtitle
   ) {
      this.type = 1;
      this.root = root;
      this.image = image;
      this.icon = icon;
      this.badge = badge;
      this.thumbnail = thumbnail;
      this.overlay = overlay;
      this.title = title;
      this.subtitle = subtitle;
   }

   @Override
   public final View getRoot() {
      int type = this.type;
      ConstraintLayout root = this.root;
      switch (type) {
         default:
            return root;
      }
   }
}
