package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a two-row detail layout. Many arguments share types: two images, two layouts, five texts
 * and two dividers.
 */
public final class DetailInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageFirst;

  public final AppCompatImageView imageSecond;

  public final ConstraintLayout layoutFirst;

  public final ConstraintLayout layoutSecond;

  public final AppCompatTextView textFirst;

  public final AppCompatTextView textSecond;

  public final AppCompatTextView textThird;

  public final AppCompatTextView textFourth;

  public final AppCompatTextView textFifth;

  public final View dividerFirst;

  public final View dividerSecond;

  /**
   * Arguments are stored as given. Because types repeat, only their position tells textFirst from
   * textFifth, and a swap still compiles.
   */
  public DetailInfoBinding(ConstraintLayout rootView,
      AppCompatImageView imageFirst, AppCompatImageView imageSecond,
      ConstraintLayout layoutFirst, ConstraintLayout layoutSecond,
      AppCompatTextView textFirst, AppCompatTextView textSecond,
      AppCompatTextView textThird, AppCompatTextView textFourth,
      AppCompatTextView textFifth, View dividerFirst,
      View dividerSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
