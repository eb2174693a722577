package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.annotation.Keep
import kotlin.math.abs

/**
 * A container whose content is shown at a low height while collapsed and at its full height
 * while [expanded]. Dragging it up expands it, dragging it down collapses it.
 */
@Keep
open class DraggableExpandView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  var expanded = false
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
      }
    }

  private val collapsedHeight = (COLLAPSED_HEIGHT_DP * resources.displayMetrics.density).toInt()
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private var downY = 0f
  private var dragging = false

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (expanded) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    } else {
      val available = MeasureSpec.getSize(heightMeasureSpec)
      val limit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) collapsedHeight else minOf(collapsedHeight, available)
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST))
    }
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downY = event.y
        dragging = false
      }
      MotionEvent.ACTION_MOVE -> if (abs(event.y - downY) > touchSlop) dragging = true
    }
    return dragging
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> downY = event.y
      MotionEvent.ACTION_UP -> {
        val distance = event.y - downY
        // A drag up expands, a drag down collapses; a tap changes nothing.
        if (abs(distance) > touchSlop) expanded = distance < 0
        dragging = false
      }
      MotionEvent.ACTION_CANCEL -> dragging = false
    }
    return true
  }

  companion object {
    /** The height of the collapsed content, in dp. */
    const val COLLAPSED_HEIGHT_DP = 160
  }
}
