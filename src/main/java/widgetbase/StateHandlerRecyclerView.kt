package widgetbase

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * A list of the editor: like [BaseWidget], it is registered at the editor's [StateHandler] while it
 * is attached to a window; [d0] and [e0] let a list set itself up and tear itself down with it.
 */
open class StateHandlerRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    RecyclerView(context, attrs, defStyle) {

    /** The editor's state handler, found in the view's context on first use. */
    val stateHandler: StateHandler by lazy { StateHandler.findInViewContext(context) }

    private var registeredHandler: StateHandler? = null

    /** Called once the list is registered at [stateHandler]: a list sets itself up here. */
    open fun d0(stateHandler: StateHandler) {
        stateHandler.register(this)
    }

    /** Called when the list leaves the window: a list tears itself down here. */
    open fun e0(stateHandler: StateHandler) {
        stateHandler.unregister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val handler = try {
            stateHandler
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            return
        }
        handler.register(this)
        registeredHandler = handler
        d0(handler)
    }

    override fun onDetachedFromWindow() {
        registeredHandler?.let {
            e0(it)
            it.unregister(this)
        }
        registeredHandler = null
        super.onDetachedFromWindow()
    }
}
