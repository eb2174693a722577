package views

import android.content.Context
import android.util.AttributeSet
import glview.GlRenderView

/**
 * A small view of the editor that renders itself with GL (a filter's preview): [refresh] asks for
 * a frame when [shouldRedraw] wants one; while [needDraw] is set each frame asks for the next.
 */
abstract class StickerModel(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    GlRenderView(context, attrs, defStyleAttr) {

    /** Whether frames follow one another (an animated preview). */
    @Volatile
    var needDraw = false

    /** Whether a refresh has to render a new frame. */
    open fun shouldRedraw(): Boolean = true

    /** The view has no operators of its own: it can render as soon as it has a size. */
    override fun initOperators(): Boolean = true

    fun refresh() {
        if (shouldRedraw()) refresh(false)
    }

    /** [refresh] under the name the filter list calls. */
    fun c() = refresh()
}
