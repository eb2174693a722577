// Stand-in for com.willy.ratingbar.ScaleRatingBar (not served by any registry): the star rating
// of the call-quality form. The app only places it in a layout and binds it, so the platform
// RatingBar does the work.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
  public ScaleRatingBar(Context context) {
    super(context);
  }

  public ScaleRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
