/*
 * Binds the video player control layout. bind checks that the duration, pause, play, position and
 * progress views, the mute icon, the toolbar and a progress background are all present, but keeps
 * only the mute icon and the toolbar. It tests each id in a fixed order and throws with the name
 * of the first one it cannot find. The mute icon is stored under four field names, so readers
 * using any of them get the same ImageView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlBinding implements ViewBinding {
   public final ImageView muteIcon;
   public final ConstraintLayout root;
   public final Toolbar toolbar;

   public PlayerControlBinding(ConstraintLayout root, ImageView muteIcon, Toolbar toolbar) {
      this.root = root;
      this.muteIcon = muteIcon;
      this.toolbar = toolbar;
      // The aliases are final, so they must be assigned in the constructor; all three point to the
      // muteIcon argument.
      this.imageMute = muteIcon;
      this.muteButton = muteIcon;
      this.buttonMute = muteIcon;
   }

   /** The mute button (id imageMute) under the names the player screens read it by. */
   public final ImageView imageMute;
   public final ImageView muteButton;
   public final ImageView buttonMute;

   public static PlayerControlBinding bind(View view) {
      // These lookups only test for null, confirming the exo_ views exist without keeping them.
      int missingId = R.id.exo_duration;
      if ((TextView)ViewBindings.findChildViewById(view, R.id.exo_duration) != null) {
         missingId = R.id.exo_pause;
         if ((ImageButton)ViewBindings.findChildViewById(view, R.id.exo_pause) != null) {
            missingId = R.id.exo_play;
            if ((ImageButton)ViewBindings.findChildViewById(view, R.id.exo_play) != null) {
               missingId = R.id.exo_position;
               if ((TextView)ViewBindings.findChildViewById(view, R.id.exo_position) != null) {
                  missingId = R.id.exo_progress;
                  if ((DefaultTimeBar)ViewBindings.findChildViewById(view, R.id.exo_progress) != null) {
                     missingId = R.id.imageMute;
                     ImageView muteIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.imageMute);
                     if (muteIcon != null) {
                        ConstraintLayout root = (ConstraintLayout)view;
                        // For the last two ids, missingId is set only after a failed lookup, which
                        // yields the same message as the earlier pre-set pattern: a missing
                        // toolbar reports toolbar, and a missing progress background reports
                        // viewProgressBackground.
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                           if ((ImageView)ViewBindings.findChildViewById(view, R.id.viewProgressBackground) != null) {
                              return new PlayerControlBinding(root, muteIcon, toolbar);
                           }

                           missingId = R.id.viewProgressBackground;
                        } else {
                           missingId = R.id.toolbar;
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
