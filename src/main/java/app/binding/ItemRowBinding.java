/*
 * Wraps a one-label row whose root is a LinearLayout, together with a variant number. getRoot
 * ignores the variant because its switch has only a default branch, so every value returns the
 * same rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
  // Identifies which layout this binding was created for.
  public final int variant;

  public final LinearLayout rootView;

  public final TextView labelText;

  public ItemRowBinding(LinearLayout rootView, TextView labelText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      default:
        return rootView;
    }
  }

}
