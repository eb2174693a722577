/*
 * Picks the title text from the editor's state. It looks up the id of the menu's current item in a
 * fixed table of tool titles, and an id missing from the table, or no state at all, gives the
 * editor's own title. The view finds the state handler in its context when attached, registers
 * with it, and drops it when detached.
 */
package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * The title above the editor: the name of the open tool, or the editor's name on its main menu.
 * It takes the editor's events while attached.
 */
open class ImgLyTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Stays null while detached or when the context has no state handler; every read goes through
     * a safe call.
     */
    private var stateHandler: StateHandler? = null

    /** Shows the name of the tool that is open now. */
    fun updateTitle() {
        val toolId = stateHandler?.getStateModel(UiStateMenu::class.java)?.currentItem?.id
        // For example, "imgly_tool_filter" gives the filter title, while a null or unlisted id
        // gives the editor title.
        setText(TOOL_TITLES[toolId] ?: R.string.lannovo_editor_title_name)
    }

    /** Shows the editor's name. */
    fun resetTitle() {
        setText(R.string.lannovo_editor_title_name)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateHandler = try {
            StateHandler.findInViewContext(context).also { it.register(this) }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            null
        }
        // Runs after registering, so the title matches the tool already open when the view
        // appears.
        updateTitle()
    }

    override fun onDetachedFromWindow() {
        stateHandler?.unregister(this)
        stateHandler = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Keys are menu item ids, and each one maps to a string resource.
         */
        private val TOOL_TITLES = mapOf(
            "imgly_tool_adjustment" to R.string.lannovo_adjustments_title_name,
            "imgly_tool_filter" to R.string.lannovo_filter_title_name,
            "imgly_tool_transform" to R.string.lannovo_transform_title_name,
            "imgly_tool_text" to R.string.lannovo_text_title_name,
            "imgly_tool_text_design" to R.string.lannovo_obviLix_title_name,
            "imgly_tool_brush" to R.string.lannovo_brush_title_name,
            "imgly_tool_focus" to R.string.lannovo_focus_title_name,
            "imgly_tool_frame" to R.string.lannovo_frame_title_name,
            "imgly_tool_overlay" to R.string.lannovo_overlay_title_name,
            "imgly_tool_sticker_selection" to R.string.lannovo_sticker_title_name,
            "imgly_tool_trim" to R.string.vesdk_video_trim_title_name,
            "imgly_tool_composition" to R.string.vesdk_video_composition_title_name,
            "imgly_tool_audio_overlay_options" to R.string.vesdk_audio_composition_title_name
        )
    }
}
