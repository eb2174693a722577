/*
 * Wraps the single root view of an empty-state list row. inflate builds it against a parent
 * without attaching it, and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.R;

public final class ItemEmptyBinding implements ViewBinding {
   public final ConstraintLayout root;

   public ItemEmptyBinding(ConstraintLayout root) {
      this.root = root;
   }

   public static ItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot false lets the parent's layout params apply while leaving the adding to the
      // caller, as RecyclerView adapters require.
      View view = inflater.inflate(R.layout.item_empty, parent, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      }

      return new ItemEmptyBinding((ConstraintLayout)view);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
