/*
 * Binds a list row whose root is a ConstraintLayout to typed fields for its two images, two inner
 * layouts, five text views and two divider lines. bind looks up each child by id from a fixed
 * table and fails fast on the first one missing. It then casts the found views by position into
 * the constructor, which only stores the references.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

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

  /** Binds layout/item_receipt_history.xml; its views in the order of their ids. */
  public static DetailInfoBinding bind(View view) {
    // The id order must match the constructor's parameter order: views[0] becomes imageFirst,
    // views[4] textFirst, and views[9] and views[10] the two dividers. Reordering either side
    // binds the wrong views or throws ClassCastException.
    int[] ids = {R.id.imageArrow, R.id.imageIcon, R.id.layoutContent, R.id.layoutHeader, R.id.textArea, R.id.textDate,
        R.id.textName, R.id.textPrice, R.id.textWin, R.id.viewLine, R.id.viewPrizeLine};
    View[] views = new View[ids.length];
    // The loop stops at the first missing id, so the exception names only that one even if later
    // ids are also absent.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    // The root itself must be a ConstraintLayout, because it is cast rather than looked up.
    return new DetailInfoBinding((ConstraintLayout) view, (AppCompatImageView) views[0], (AppCompatImageView) views[1],
        (ConstraintLayout) views[2], (ConstraintLayout) views[3], (AppCompatTextView) views[4], (AppCompatTextView) views[5],
        (AppCompatTextView) views[6], (AppCompatTextView) views[7], (AppCompatTextView) views[8], views[9], views[10]);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
