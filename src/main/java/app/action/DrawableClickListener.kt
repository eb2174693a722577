package app.action

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class DrawableClickListener(
  val textView: TextView,
  val onClicked: (TextView) -> Unit
) : View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    if (view is TextView) {
      // Touches on the right drawable area are consumed; the click fires on release.
      if (event.x >= view.width - view.totalPaddingRight) {
        when(event.action) {
          // onClicked always receives the constructor's textView, not the touched view.
          MotionEvent.ACTION_UP -> onClicked(textView)
        }
        return true
      }
    }
    // Touches outside the drawable area return false, so the TextView still handles them normally.
    return false
  }
}
