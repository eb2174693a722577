package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * The bar that shows while the editor loads or exports, filled as far as the export is. It takes
 * the editor's events while attached.
 */
open class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private var stateHandler: StateHandler? = null

    init {
        max = STEPS
    }

    /** Shows the bar while [state] loads or exports, and its progress. */
    fun bindState(state: ProgressState) {
        val busy = state.isExporting.get() || state.isLoading.get()
        visibility = if (busy) View.VISIBLE else View.GONE
        isIndeterminate = state.isLoading.get() && !state.isExporting.get()
        refreshState(state)
    }

    /** Shows how far the export of [state] is. */
    fun refreshState(state: ProgressState) {
        progress = (state.exportProgress * STEPS).toInt()
    }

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

    companion object {
        private const val STEPS = 1000
    }
}
