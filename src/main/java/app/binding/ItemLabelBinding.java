/*
 * Holds the root and the text view of a label row so a caller can set the text directly; getRoot
 * returns the ConstraintLayout given to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLabelBinding implements ViewBinding {
   public final AppCompatTextView label;
   public final ConstraintLayout root;

   public ItemLabelBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatTextView label) {
      this.root = root;
      this.label = label;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
