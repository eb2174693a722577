/*
 * Inflates the prize list layout and binds its RecyclerView and empty-state text, failing fast
 * when either view is absent. inflate looks up each required child in order and records the id it
 * is about to search for, so the thrown message names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentBelreVoBinding implements ViewBinding {
   public final AppCompatTextView emptyText;
   public final RecyclerView list;
   public final RelativeLayout root;

   public FragmentBelreVoBinding(RelativeLayout root, RecyclerView list, AppCompatTextView emptyText) {
      this.root = root;
      this.list = list;
      this.emptyText = emptyText;
   }

   public static FragmentBelreVoBinding inflate(LayoutInflater inflater) {
      // A null parent with attachToRoot false gives a detached view whose root layout params are
      // not resolved against any parent, so the caller must add it itself.
      View view = inflater.inflate(R.layout.fragment_my_prizes, null, false);
      int missingId = R.id.recyclerView;
      RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recyclerView);
      if (list != null) {
         missingId = R.id.textNoActivity;
         AppCompatTextView emptyText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.textNoActivity);
         if (emptyText != null) {
            return new FragmentBelreVoBinding((RelativeLayout)view, list, emptyText);
         }
      }

      // Example: recyclerView found but textNoActivity absent leaves missingId at textNoActivity,
      // so that resource name goes into the exception message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
