package widgetbase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * A view of the editor: while it is attached to a window it is registered at the editor's
 * [StateHandler], so the events its class has calls for reach it. Outside an editor it is a plain
 * view.
 */
abstract class BaseWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    @JvmField
    protected val uiDensity: Float = resources.displayMetrics.density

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
