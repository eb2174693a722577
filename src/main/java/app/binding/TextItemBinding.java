/*
 * Wraps either of two layouts that each reduce to a ConstraintLayout root and one TextView.
 * inflateOpenHour and inflateMember each inflate their layout detached, look up the required text
 * child, fail fast if it is missing, and tag the result with type. textView thus holds textContent
 * for type 0 and textDeleteUser for type 1.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding
implements ViewBinding{

  // 0 for the open-hour item layout, 1 for the member menu layout
  public final int type;

  public final ConstraintLayout layout;

  public final TextView textView;

  /**
   * Here type comes from the caller, unlike the factories, which fix it; pass 0 or 1 to match the
   * layout.
   */
  public TextItemBinding(ConstraintLayout layout, TextView textView, int type) {
    this.type = type;
    this.layout = layout;
    this.textView = textView;
  }

  public final ConstraintLayout getLayout() {
    return layout;
  }

  public static TextItemBinding inflateOpenHour(LayoutInflater layoutInflater) {
    // With a null parent and attachToRoot false, this returns the layout's own root, detached.
    var inflate = layoutInflater.inflate(R.layout.item_open_hour_sub_text_icon, null, false);
    final TextView textContent = (TextView) ViewBindings.findChildViewById(inflate, R.id.textContent);
    if(textContent == null) throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.textContent)));
    return new TextItemBinding((ConstraintLayout) inflate, textContent, 0);
  }

  public static TextItemBinding inflateMember(LayoutInflater layoutInflater) {
    var inflate = layoutInflater.inflate(R.layout.window_more_member, null, false);
    final TextView textDeleteUser = (TextView) ViewBindings.findChildViewById(inflate, R.id.textDeleteUser);
    // Same check as the open-hour path, naming textDeleteUser in the message if the member layout
    // lacks it.
    if(textDeleteUser == null) throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.textDeleteUser)));
    return new TextItemBinding((ConstraintLayout) inflate, textDeleteUser, 1);
  }

  @Override
  public View getRoot() {
    // Only a default branch exists, so getRoot returns layout for any type.
    switch(this.type){

      default:{
        return layout;
      }
    }
  }
}
