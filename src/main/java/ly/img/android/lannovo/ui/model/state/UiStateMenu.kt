package ly.img.android.lannovo.ui.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.ui.panels.AbstractToolPanel

/**
 * The stack of open tools: the tool the editor starts with at the bottom (the main menu, or the
 * single tool [E] when the editor is opened for one tool only) and the current tool on top.
 * Opening and leaving tools is announced as UiStateMenu events.
 */
class UiStateMenu : ImglyState() {

    /** One open tool: its id, its panel class [d] and its panel. */
    class ToolStackItem(val id: String, @JvmField val d: Class<out AbstractToolPanel>, @JvmField val toolPanel: AbstractToolPanel) {
        fun b(): String = id
    }

    /** The id of the single tool the editor was opened for, or null when it opens its main menu. */
    @JvmField
    var E: String? = null

    private val stack = ArrayList<ToolStackItem>()

    @Synchronized
    fun getToolStack(): List<ToolStackItem> {
        if (stack.isEmpty()) stack.add(createItem(E ?: MAIN_TOOL_ID))
        return ArrayList(stack)
    }

    val currentItem: ToolStackItem get() = getToolStack().last()

    /** The id of the tool the editor started with; leaving it closes the editor. */
    val currentToolId: String get() = getToolStack().first().id

    private fun createItem(toolId: String): ToolStackItem {
        val className = TOOL_PANELS[toolId] ?: throw IllegalArgumentException("Unknown tool $toolId")
        @Suppress("UNCHECKED_CAST")
        val panelClass = Class.forName(className) as Class<out AbstractToolPanel>
        val panel = panelClass.getConstructor(ly.img.android.lannovo.backend.model.state.manager.StateHandler::class.java)
            .newInstance(getStateHandler())
        return ToolStackItem(toolId, panelClass, panel)
    }

    /** Opens [toolId] on top of the current tool; the current tool itself is not opened again. */
    fun openTool(toolId: String) {
        // A locked menu (while a save runs) opens no tool.
        if (locked) return
        synchronized(this) {
            getToolStack()
            if (stack.last().id == toolId) return
            stack.add(createItem(toolId))
        }
        dispatchEvent("UiStateMenu.ENTER_TOOL")
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    /** Leaves the current tool, keeping its changes or, when [revert], taking them back. */
    fun leaveTool(revert: Boolean) {
        // A tool that may not be left now (a composition with no parts) stays and is told so.
        val current = synchronized(this) { stack.lastOrNull() } ?: return
        if (!current.toolPanel.canDetach()) {
            current.toolPanel.onDetachPrevented(revert)
            return
        }
        synchronized(this) {
            if (stack.isEmpty()) return
            stack.removeAt(stack.size - 1)
        }
        // The tool's panel leaves the tool container.
        current.toolPanel.detach(revert)
        dispatchEvent(if (revert) "UiStateMenu.LEAVE_AND_REVERT_TOOL" else "UiStateMenu.LEAVE_TOOL")
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    /** Leaves every open tool, the start tool too, discarding their changes. */
    fun close() {
        synchronized(this) {
            if (stack.isEmpty()) return
            stack.clear()
        }
        dispatchEvent("UiStateMenu.LEAVE_AND_REVERT_TOOL")
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    /** Whether the menu is locked: while a save runs, no tool is opened. */
    @Volatile
    var locked = false
        private set

    /** Locks the menu ([locked]) or frees it again. */
    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Goes back to the tool the editor started with, leaving (and keeping the changes of) every
     * tool opened on top of it; a tool that may not be left now stops the walk.
     */
    fun D() {
        while (true) {
            val top = synchronized(this) { if (stack.size > 1) stack.last() else null } ?: return
            leaveTool(false)
            if (synchronized(this) { stack.lastOrNull() } === top) return
        }
    }

    companion object {
        const val MAIN_TOOL_ID = "imgly_tool_mainmenu"

        /** The panel class of each tool id. */
        private val TOOL_PANELS = mapOf(
            MAIN_TOOL_ID to "ly.img.android.lannovo.ui.panels.MenuToolPanel",
            "imgly_tool_adjustment" to "ly.img.android.lannovo.ui.panels.AdjustmentToolPanel",
            "imgly_tool_brush" to "ly.img.android.lannovo.ui.panels.BrushToolPanel",
            "imgly_tool_brush_color" to "ly.img.android.lannovo.ui.panels.ColorOptionBrushToolPanel",
            "imgly_tool_text_background_color" to "ly.img.android.lannovo.ui.panels.ColorOptionTextBackgroundToolPanel",
            "imgly_tool_text_design_options" to "ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel",
            "imgly_tool_composition" to "ly.img.android.lannovo.ui.panels.VideoCompositionToolPanel",
            "imgly_tool_composition_trim" to "ly.img.android.lannovo.ui.panels.VideoCompositionTrimToolPanel",
            "imgly_tool_video_library" to "ly.img.android.lannovo.ui.panels.VideoLibraryToolPanel",
            "imgly_tool_trim" to "ly.img.android.lannovo.ui.panels.VideoTrimToolPanel",
            "imgly_tool_sprite_duration" to "ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel",
            "imgly_tool_text_options" to "ly.img.android.lannovo.ui.panels.TextOptionToolPanel",
            "imgly_tool_text_foreground_color" to "ly.img.android.lannovo.ui.panels.ColorOptionTextForegroundToolPanel",
            "imgly_tool_text" to "ly.img.android.lannovo.ui.panels.TextToolPanel",
            "imgly_tool_filter" to "ly.img.android.lannovo.ui.panels.FilterToolPanel",
            "imgly_tool_transform" to "ly.img.android.lannovo.ui.panels.TransformToolPanel"
        )
    }

    /**
     * The start tool is on the stack from the first (it is made when the stack is first read), so
     * the tool container is told to show it as soon as the editor's handler has taken this state in.
     */
    override fun onCreate(stateHandler: ly.img.android.lannovo.backend.model.state.manager.StateHandler) {
        super.onCreate(stateHandler)
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    /** [currentItem] under the name the title bar's cancel button calls. */
    fun m(): ToolStackItem = currentItem

    /** [currentToolId] under the name the title bar's cancel button calls. */
    fun p(): String = currentToolId
}
