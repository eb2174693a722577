/*
 * Binds an already inflated open-hour item view: bind() looks up the textContent child, fails fast
 * if it is absent, and wraps the view as a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class OpenHourItemBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final TextView textContent;

  public OpenHourItemBinding(ConstraintLayout root, TextView textContent) {
    this.root = root;
    this.textContent = textContent;
  }

  public static OpenHourItemBinding bind(View view) {
    final TextView textContent = (TextView) ViewBindings.findChildViewById(view, R.id.textContent);
    // The message names the missing id's resource name, so a layout without textContent throws
    // here rather than at first use.
    if(textContent == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textContent)));
    // The cast requires the passed view itself to be a ConstraintLayout; any other type throws
    // ClassCastException.
    return new OpenHourItemBinding((ConstraintLayout) view, textContent);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
