/*
 * Wraps a constraint-layout root and an int variant; getRoot returns the root whatever the variant
 * is.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {

  public final int variant;

  public SingleTextBinding2(@NonNull ConstraintLayout rootLayout, TextView data, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
  }

  /**
   * rootLayout is declared after the constructor but assigned in it, so it is set before any
   * getRoot call.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @Override
  @NonNull
  public View getRoot() {
    switch(variant) {
      default:
        return rootLayout;
    }
  }

}
