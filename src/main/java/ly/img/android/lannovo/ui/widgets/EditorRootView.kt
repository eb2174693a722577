package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * The root view of the editor screen. While it is disabled (the editor loads or exports) it keeps
 * every touch from its children. It takes the editor's events while attached.
 */
open class EditorRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var stateHandler: StateHandler? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isEnabled || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = !isEnabled || super.onTouchEvent(event)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateHandler = try {
            StateHandler.findInViewContext(context).also { it.register(this) }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            null
        }
    }

    override fun onDetachedFromWindow() {
        stateHandler?.unregister(this)
        stateHandler = null
        super.onDetachedFromWindow()
    }
}
