/*
 * Dims a text view to onTapDownAlpha on touch down and clicks it through callOnClick once a single
 * tap is confirmed. It never restores the alpha; setTapFeedback does that on release.
 */
package app.action

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

internal class TapAlphaGestureListener(
  private val view: AppCompatTextView,
  private val onTapDownAlpha: Float
) : GestureDetector.SimpleOnGestureListener() {
  override fun onDown(e: MotionEvent): Boolean {
    view.alpha = onTapDownAlpha
    view.invalidate()
    return super.onDown(e)
  }

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    view.callOnClick()
    return super.onSingleTapConfirmed(e)
  }
}
