/*
 * Holds a constraint-layout root, five child views (label, value, divider, badge and action) and
 * an int variant, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowLayoutBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View label;

  @NonNull
  public final View value;

  @NonNull
  public final View divider;

  @NonNull
  public final View badge;

  @NonNull
  public final View action;

  public RowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View label,
      @NonNull View value, @NonNull View divider, @NonNull View badge,
      @NonNull View action, int variant) {
    // variant is stored as given, with no range check; getRoot's result does not depend on it.
    this.variant = variant;
    this.rootView = rootView;
    this.label = label;
    this.value = value;
    this.divider = divider;
    this.badge = badge;
    this.action = action;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The switch has only a default branch, so every variant value, including negative ones,
    // returns rootView.
    switch (variant) {
      default:
        return rootView;
    }
  }

}
