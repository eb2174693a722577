/*
 * Keeps the views of a card list item (image, card container, divider, title, subtitle and
 * description) so an adapter can fill them without repeated lookups. The constructor only stores
 * what it is given, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import id.co.velrotro.app.widget.cardview.ShapeableCardView;

public final class ItemCardBinding implements ViewBinding {
   public final ShapeableCardView card;
   public final View divider;
   public final AppCompatTextView description;
   public final ShapeableImageView image;
   public final ConstraintLayout root;
   public final AppCompatTextView subtitle;
   /**
    * Typed as TextView, unlike the AppCompatTextView used for subtitle and description, so only
    * TextView methods are reachable through it.
    */
   public final TextView title;

   public ItemCardBinding(
      ConstraintLayout root,
      ShapeableImageView image,
      ShapeableCardView card,
      View divider,
      TextView title,
      AppCompatTextView subtitle,
      AppCompatTextView description
   ) {
      this.root = root;
      this.image = image;
      this.card = card;
      this.divider = divider;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
