package glview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.lannovo.events.RefreshableView
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * A view whose frames are rendered on the editor's render thread ([drawFrame]) and then drawn over
 * by [onDraw]. While attached to a window it is bound to the editor's [StateHandler]; it becomes
 * ready once it has a size and [initOperators] has built its operators.
 */
abstract class GlRenderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr), RefreshableView {

    private var boundHandler: StateHandler? = null
    private var operatorsReady = false

    /** Whether a frame has been asked for and is not rendered yet. */
    val pending = AtomicBoolean(false)

    /** Whether the view's operators are built, so that it renders. */
    val started = AtomicBoolean(false)

    val stateHandler: StateHandler
        get() = boundHandler ?: StateHandler.findInViewContext(context).also { boundHandler = it }

    val showState: EditorShowState
        get() = stateHandler.getStateModel(EditorShowState::class.java)

    /** Whether frames are rendered while the view is not shown (during an export). */
    open var allowBackgroundRender = false

    /** Whether the view can render: bound, sized and with its operators built. */
    val isReady: Boolean
        get() {
            if (!operatorsReady && boundHandler != null && width > 0 && height > 0) {
                operatorsReady = initOperators()
                started.set(operatorsReady)
            }
            return operatorsReady
        }

    /** Builds the operators that render the frames; false while that is not possible yet. */
    abstract fun initOperators(): Boolean

    /** Renders one frame; runs on the render thread. */
    abstract fun drawFrame()

    open fun attachStateHandler(stateHandler: StateHandler) {
        boundHandler = stateHandler
        stateHandler.register(this)
    }

    open fun detachStateHandler(stateHandler: StateHandler) {
        stateHandler.unregister(this)
        boundHandler = null
        operatorsReady = false
        started.set(false)
    }

    /** Whether the view renders; the editor marks it inactive while it is paused. */
    @Volatile
    override var isActive = true

    /** Asks for a frame; [force] renders one even while another is pending. */
    override fun refresh(force: Boolean) {
        if (!isActive || !isReady || (!pending.compareAndSet(false, true) && !force)) return
        ThreadUtils.getGlRender().post {
            pending.set(false)
            if (operatorsReady) drawFrame()
            postInvalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            attachStateHandler(StateHandler.findInViewContext(context))
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            boundHandler = null
        }
    }

    override fun onDetachedFromWindow() {
        boundHandler?.let { detachStateHandler(it) }
        super.onDetachedFromWindow()
    }

    /** Sets the view up again (after the editor resumes): its operators are built anew and a frame is asked for. */
    fun reset() {
        operatorsReady = false
        started.set(false)
        refresh(false)
    }
}
