/*
 * Binds a row of three image views and records which root layout type it was built with. bind
 * locates item1, item2 and item3 in that order and throws an exception naming the first one
 * missing. On success it casts the root to ConstraintLayout and stores type 3. getRoot and
 * getContainer then branch on type to cast the stored ViewGroup back to its concrete class.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBindings;

public final class ItemThreeImageBinding implements ViewBinding {
   public final int type;
   public final View firstItem;
   public final ViewGroup root;
   public final View secondItem;
   public final View thirdItem;

   /**
    * type selects how root is cast back: 2 means LinearLayout in getRoot, and any other value
    * means ConstraintLayout.
    */
   public ItemThreeImageBinding(ViewGroup root, View firstItem, View secondItem, View thirdItem, int type) {
      this.type = type;
      this.root = root;
      this.firstItem = firstItem;
      this.secondItem = secondItem;
      this.thirdItem = thirdItem;
   }

   public static ItemThreeImageBinding bind(View view) {
      int missingId = R.id.item1;
      ShapeableImageView firstItem = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.item1);
      if (firstItem != null) {
         missingId = R.id.item2;
         ShapeableImageView secondItem = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.item2);
         if (secondItem != null) {
            missingId = R.id.item3;
            ShapeableImageView thirdItem = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.item3);
            if (thirdItem != null) {
               // With type 3, getRoot takes its default branch, so the view comes back through
               // getContainer as this same ConstraintLayout.
               return new ItemThreeImageBinding((ConstraintLayout)view, firstItem, secondItem, thirdItem, 3);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Every branch casts to ConstraintLayout, so a root of another class would raise
    * ClassCastException here.
    */
   public final ConstraintLayout getContainer() {
      int type = this.type;
      ViewGroup root = this.root;
      switch (type) {
         case 0:
            return (ConstraintLayout)root;
         case 1:
            return (ConstraintLayout)root;
         default:
            return (ConstraintLayout)root;
      }
   }

   @Override
   public final View getRoot() {
      switch (this.type) {
         case 0:
            return this.getContainer();
         case 1:
            return this.getContainer();
         case 2:
            return (LinearLayout)this.root;
         default:
            return this.getContainer();
      }
   }
}
