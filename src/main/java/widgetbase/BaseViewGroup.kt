package widgetbase

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * A container of the editor whose children lie on top of each other (the last one on top): while
 * it is attached to a window it is registered at the editor's [StateHandler], as [BaseWidget] is,
 * so the events its class has calls for reach it. A negative [defStyleAttr] means no default style.
 */
abstract class BaseViewGroup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr.coerceAtLeast(0)) {

    private var stateHandler: StateHandler? = null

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
