/*
 * Inflates the custom web activity layout and wraps its root as a view binding. inflate() first
 * checks that the layout_container frame exists, so a layout without it fails at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomWebBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public ActivityCustomWebBinding(ConstraintLayout root) {
    this.root = root;
  }

  public static ActivityCustomWebBinding inflate(LayoutInflater layoutInflater) {
    // With a null parent and attachToRoot false, this returns the layout's own root, detached, for
    // the caller to attach.
    var inflate = layoutInflater.inflate(R.layout.activity_custom_web, null, false);
    final FrameLayout layoutContainer = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layout_container);
    // The message carries the resource name of the absent id, so a layout lacking layout_container
    // throws here rather than at first use.
    if(layoutContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.layout_container)));
    // The cast requires the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ActivityCustomWebBinding((ConstraintLayout) inflate);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
