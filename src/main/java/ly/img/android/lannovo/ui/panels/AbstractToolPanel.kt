package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * A tool of the editor shown in the tool container: its layout is inflated when it is attached and
 * removed again when it is detached. While open, it keeps its own history level, saved with
 * [saveLocalState] and walked with [undoLocalState] and [redoLocalState].
 */
abstract class AbstractToolPanel(@JvmField val stateHandler: StateHandler) {
    private var panelView: View? = null
    private var attached = false

    open fun getStateHandler(): StateHandler = stateHandler

    fun getHistoryState(): HistoryState = stateHandler.getStateModel(HistoryState::class.java)

    /** The history level of this tool; the main menu has 0. */
    open fun getHistoryLevel(): Int = 1

    /** The settings whose changes this tool records in its history. */
    open fun getHistorySettings(): Array<out Class<*>?> = emptyArray()

    /** The feature this tool belongs to; null for tools that belong to none. */
    open fun feature(): Feature? = null

    abstract fun getLayoutResource(): Int

    open fun isCancelable(): Boolean = true

    fun isAttached(): Boolean = attached

    open fun preAttach(context: Context?, view: View) {}

    /** Sets up the tool's [panelView] once it is attached. */
    open fun onAttached(context: Context, panelView: View) {
        this.panelView = panelView
    }

    open fun onDetached() {}

    /** Whether the tool may be left now; when not, UiStateMenu.leaveTool keeps it and calls [onDetachPrevented]. */
    open fun canDetach(): Boolean = true

    /** Called when the tool starts to leave, before its exit animation. */
    open fun onDetach() {}

    open fun refresh() {}

    open fun onDetachPrevented(canDetach: Boolean?) {}

    open fun createShowAnimator(panelView: View): Animator? = null

    open fun createExitAnimator(panelView: View): Animator? = null

    /**
     * Called before the panel leaves; [revertChanges] tells that the user cancelled. Starts the
     * exit animation and returns how long to wait before the view is removed, in milliseconds.
     */
    open fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int {
        val animator = createExitAnimator(panelView) ?: return 0
        animator.start()
        return animator.duration.toInt()
    }

    /** Inflates the layout into [parent], attaches the tool and starts its show animation. */
    fun attach(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResource(), parent, false)
        panelView = view
        preAttach(parent.context, view)
        parent.addView(view)
        f(this, view, parent.context)
        return view
    }

    /** Detaches the tool; returns the delay before its view is gone. */
    fun detach(revertChanges: Boolean): Int {
        val view = panelView ?: return 0
        onDetach()
        // A tool left with accept after a change hands its state to the main history.
        if (!revertChanges && getHistoryLevel() > 0 && getHistoryState().canUndo(getHistoryLevel())) saveEndState()
        val delay = onBeforeDetach(view, revertChanges)
        view.postDelayed({ h(this, view) }, delay.toLong())
        return delay
    }

    @Suppress("UNCHECKED_CAST")
    private fun historyClasses(): List<Class<out Settings<*>>> =
        getHistorySettings().filterNotNull().map { it as Class<out Settings<*>> }

    /** Records the current state of the tool's settings in its own history level. */
    fun saveLocalState() = getHistoryState().updateHistory(getHistoryLevel(), historyClasses())

    /** Records the state the tool leaves behind in the main history. */
    fun saveEndState() = getHistoryState().updateHistory(0, historyClasses())

    fun undoLocalState() = getHistoryState().undo(getHistoryLevel())

    fun redoLocalState() = getHistoryState().redo(getHistoryLevel())

    /** Tells the stage that the panel covers it from screen row [y] down; -1 when it covers nothing. */
    fun updateStageOverlapping(y: Int) {
        val showState = stateHandler.getStateModel(EditorShowState::class.java)
        if (showState.S != y) {
            showState.S = y
            showState.dispatchEvent("EditorShowState.STAGE_OVERLAP")
        }
    }

    companion object {
        /** Finishes attaching: the tool sets up its view, starts its history and shows itself. */
        @JvmStatic
        fun f(panel: AbstractToolPanel, view: View, context: Context) {
            panel.attached = true
            panel.onAttached(context, view)
            val level = panel.getHistoryLevel()
            // The main menu (level 0) records the start state too: an edit saved after it can be undone, and closing asks first.
            if (panel.getHistoryState().P.getOrNull(level).isNullOrEmpty() && panel.historyClasses().isNotEmpty()) {
                panel.saveLocalState()
            }
            panel.createShowAnimator(view)?.start()
        }

        /** Finishes detaching: the view leaves its parent and the tool lets go of it. */
        @JvmStatic
        fun h(panel: AbstractToolPanel, view: View) {
            (view.parent as? ViewGroup)?.removeView(view)
            panel.attached = false
            panel.panelView = null
            panel.onDetached()
        }
    }

    /** The view of the attached tool ([onAttached]); read only while it is attached. */
    val toolView: View
        get() = checkNotNull(panelView) { "The tool panel has no view before it is attached" }
}
