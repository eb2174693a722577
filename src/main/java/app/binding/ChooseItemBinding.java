/*
 * Holds one choose-sheet row's title and content texts under their ConstraintLayout root. There is
 * no lookup here, so the constructor stores the views it is given, unchecked.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of one row of the choose sheet (item_bsd_choose). */
public final class ChooseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  /**
   * Callers must pass views from the same row; nothing here verifies that.
   */
  public ChooseItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
