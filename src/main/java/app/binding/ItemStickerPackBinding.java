/*
 * Holds the views of a pack list row (a cover image inside a card, a title, subtitle, price,
 * status and a buy icon) so one object carries them to an adapter. The constructor stores each
 * argument unchanged, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import id.co.velrotro.app.widget.cardview.ShapeableCardView;

public final class ItemStickerPackBinding implements ViewBinding {
   public final AppCompatImageView buy;
   public final ShapeableCardView card;
   public final View divider;
   public final ShapeableImageView image;
   public final AppCompatTextView price;
   public final ConstraintLayout root;
   public final AppCompatTextView status;
   /**
    * subtitle alone is a plain TextView while the other texts are AppCompatTextView, which matters
    * when a caller passes or casts them.
    */
   public final TextView subtitle;
   public final AppCompatTextView title;

   public ItemStickerPackBinding(
      ConstraintLayout root,
      AppCompatImageView buy,
      ShapeableImageView image,
      ShapeableCardView card,
      View divider,
      AppCompatTextView title,
      TextView subtitle,
      AppCompatTextView price,
      AppCompatTextView status
   ) {
      this.root = root;
      this.buy = buy;
      this.image = image;
      this.card = card;
      this.divider = divider;
      this.title = title;
      this.subtitle = subtitle;
      this.price = price;
      this.status = status;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
