package ly.img.android.lannovo.backend.operator.calls

import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import render.RenderConfig

/**
 * Runs the editor's operations: one chain for the preview and one for the export ([b]). A change of
 * an operation asks the view [s] for a new frame.
 */
class RoxOperator(stateHandler: StateHandler, headless: Boolean) : RenderConfig(), OperationChain.OperationListener {

    /** The view that draws the operator's frames. */
    interface a_2 {
        /** Asks for a new frame. */
        fun a()
    }

    @JvmField
    var s: a_2? = null

    private val chain = OperationChain(stateHandler, headless).also { it.listener = this }
    private val hasOperations = BooleanArray(2)

    /** Sets the operations of the export chain ([isExport]) or of the preview chain. */
    fun b(operations: Array<Class<out RoxOperation>>, isExport: Boolean) {
        chain.setOperations(*operations, isExport = isExport)
        hasOperations[if (isExport) 1 else 0] = operations.isNotEmpty()
    }

    /** Renders the preview or the export; a chain without operations draws nothing. */
    fun render(isPreview: Boolean) {
        if (hasOperations[if (isPreview) 0 else 1]) chain.render(isPreview)
    }

    override fun onChanged() {
        s?.a()
    }

    override fun onRelease() {
        chain.onRelease()
    }
}
