package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.util.AttributeSet
import views.ImgLyView
import kotlin.math.max

/**
 * The holder which forces the container to be a square.
 */
class SquareContainer(context: Context, attrs: AttributeSet?) : ImgLyView(context, attrs, 0) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Both dimensions get the same spec, so width equals height. The specs are compared as raw
    // ints, so the mode bits take part.
    val measureSpec = max(widthMeasureSpec, heightMeasureSpec)
    super.onMeasure(measureSpec, measureSpec)
  }
}
