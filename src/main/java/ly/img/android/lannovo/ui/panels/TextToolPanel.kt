package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.Keep
import id.co.velrotro.app.R
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.config.TextStickerConfig
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * The text tool ("imgly_tool_text"): the text is typed into its field. Opened from the main menu it
 * adds a text layer with the text tool's defaults ([UiConfigText]: alignment, font, colours);
 * opened on a selected text layer (a double tap in [TextOptionToolPanel]) it edits that layer's
 * text. The keyboard's done action applies the text and goes on to the text's options; an empty
 * text adds nothing.
 */
open class TextToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

    val layerListSettings = stateHandler.getStateModel(LayerListSettings::class.java)
    val uiConfig = stateHandler.getStateModel(UiConfigText::class.java)
    var textInput: EditText? = null

    /** The text layer being edited; null when the tool adds a new one. */
    var editedSettings: TextLayerSettings? = null

    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_text

    override fun feature(): Feature = Feature.TEXT

    override fun getHistorySettings(): Array<Class<out Settings<*>>> =
        arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        editedSettings = layerListSettings.P as? TextLayerSettings
        textInput = panelView.findViewById<EditText>(R.id.textInput)?.apply {
            setText(editedSettings?.B0()?.text ?: "")
            setSelection(text.length)
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applyText(text.toString())
                    true
                } else {
                    false
                }
            }
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onDetach() {
        textInput?.let {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Puts [text] on the edited layer, or on a new text layer, then leaves the tool for the text's
     * options; a blank text leaves the tool without a change.
     */
    fun applyText(text: String) {
        val menu = stateHandler.getStateModel(UiStateMenu::class.java)
        val trimmed = text.trim()
        if (trimmed.isEmpty()) {
            menu.leaveTool(false)
            return
        }
        val edited = editedSettings
        if (edited != null) {
            edited.B0().text = trimmed
            edited.dispatchEvent("TextLayerSettings.CONFIG", false)
        } else {
            val config = TextStickerConfig(
                trimmed,
                uiConfig.defaultTextAlignmentValue,
                uiConfig.defaultFontIdValue ?: uiConfig.fontList.firstOrNull()?.fontId,
                uiConfig.getDefaultTextColorRaw2(),
                uiConfig.getDefaultTextBackgroundColor2()
            )
            val layer = TextLayerSettings(config)
            layer.attachStateHandler(stateHandler)
            layerListSettings.I(layer)
        }
        saveEndState()
        menu.leaveTool(false)
        menu.openTool(TextOptionToolPanel.TOOL_ID)
    }
}
