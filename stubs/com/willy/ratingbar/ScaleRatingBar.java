// Stand-in for com.willy.ratingbar.ScaleRatingBar (not served by any registry): the star rating
// of the call-quality form. The platform RatingBar does the work; the call-quality screen follows
// the stars through setOnRatingChangeListener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
  /** Told the new number of stars whenever it changes. */
  public interface OnRatingChangeListener {
    void onRatingChange(float rating);
  }

  public ScaleRatingBar(Context context) {
    super(context);
  }

  public ScaleRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnRatingChangeListener(OnRatingChangeListener listener) {
    setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChange(rating));
  }
}
