package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import id.co.velrotro.app.R

import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.TextAlignmentOption
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.z_2

/**
 * The options of the selected text layer ("imgly_tool_text_options"), as [ObviLixOptionToolPanel]
 * is for text designs: the option list ([UiConfigText.optionList]: text and background colour,
 * alignment) and the quick options ([UiConfigText.quickOptionsList]: delete, flip, bring to front,
 * undo, redo). A double tap on the layer opens the text tool to edit its text.
 */
open class TextOptionToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

  val layerListSettings = stateHandler.getStateModel(LayerListSettings::class.java)
  val uiConfig = stateHandler.getStateModel(UiConfigText::class.java)
  var quickOptionList: HorizontalListView? = null
  var optionList: HorizontalListView? = null
  var quickOptionAdapter: OptionAdapter? = null
  var optionAdapter: OptionAdapter? = null
  var quickOptions: DataSourceArrayList<ListItem>? = null
  var options: DataSourceArrayList<ListItem>? = null
  var textSettings: TextLayerSettings? = null

  final override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_text_option

  /** The menu's tool stack, which the panel opens the text and colour tools on. */
  fun getMenuState(): UiStateMenu = stateHandler.getStateModel(UiStateMenu::class.java)

  @Suppress("UNCHECKED_CAST")
  final override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)

    textSettings = currentTextSettings()
    optionList = panelView.findViewById(R.id.optionList)
    quickOptionList = panelView.findViewById(R.id.quickOptionList)

    options = uiConfig.optionList as DataSourceArrayList<ListItem>
    optionAdapter = OptionAdapter().also {
      it.setItems(options)
      it.itemClickListener = OptionItemClickListener()
      optionList?.setAdapter(it)
    }
    quickOptions = uiConfig.quickOptionsList as DataSourceArrayList<ListItem>
    quickOptionAdapter = OptionAdapter().also {
      it.setItems(quickOptions)
      it.itemClickListener = QuickOptionClickListener()
      quickOptionList?.setAdapter(it)
    }
    updateSelection()
    onHistoryChanged(getHistoryState())
  }

  final override fun getHistorySettings(): Array<Class<out Settings<*>>> =
      arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)

  final override fun refresh() {
    refreshOptions()
  }

  /** The selected layer, when it is a text layer. */
  fun currentTextSettings(): TextLayerSettings? = layerListSettings.P as? TextLayerSettings

  /** The selected layer changed: the options now act on it; with no text layer selected the tool closes. */
  fun onSelectedLayerChanged() {
    val settings = currentTextSettings()
    if (settings == null) {
      if (isAttached()) {
        getMenuState().leaveTool(false)
      }
      return
    }
    textSettings = settings
    updateSelection()
  }

  /** Shows the selected text's alignment on its option. */
  fun updateSelection() {
    val config = (textSettings ?: return).B0()
    options?.forEach {
      if (it is TextAlignmentOption && it.align != config.align) {
        it.align = config.align
        optionAdapter?.updateItem(it)
      }
    }
  }

  /** The layer list changed: the revert and bring-to-front states follow the selected layer. */
  fun refreshOptions() {
    val topmost = layerListSettings.O(layerListSettings.P)
    quickOptions?.forEach {
      if (it is QuickOption && it.type == 8) {
        it.enabled = !topmost
        quickOptionAdapter?.updateItem(it)
      }
    }
    updateSelection()
  }

  /** Undo and redo are enabled while this tool's history has a step to go to. */
  fun onHistoryChanged(historyState: HistoryState) {
    quickOptions?.forEach {
      if (it is QuickOption && (it.type == 11 || it.type == 12)) {
        it.enabled = if (it.type == 11) historyState.canUndo(getHistoryLevel()) else historyState.canRedo(getHistoryLevel())
        quickOptionAdapter?.updateItem(it)
      }
    }
  }

  final override fun createShowAnimator(panelView: View): Animator {
    val anim = AnimatorSet()
    anim.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(quickOptionList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(optionList!!, "translationY", optionList!!.height.toFloat(), 0f),
        ObjectAnimator.ofFloat(quickOptionList!!, "translationY", quickOptionList!!.height.toFloat(), 0f))
    anim.addListener(z_2(optionList, quickOptionList))
    anim.duration = 300
    return anim
  }

  final override fun createExitAnimator(panelView: View): Animator {
    val anim = AnimatorSet()
    anim.playTogether(
        ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(panelView, "translationY", 0f, optionList!!.height.toFloat()))
    anim.addListener(z_2(panelView))
    anim.duration = 300
    return anim
  }

  inner class OptionItemClickListener : OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> {
    override fun onItemClick(item: AdapterItem?) {
      val settings = currentTextSettings() ?: return
      when ((item as? ListItem)?.type) {
        // text colour and background colour have their own tools
        3 -> getMenuState().openTool(FOREGROUND_COLOR_TOOL_ID)
        4 -> getMenuState().openTool(ColorOptionTextBackgroundToolPanel.TOOL_ID)
        5 -> {
          item as TextAlignmentOption
          settings.B0().align = item.next()
          settings.dispatchEvent("TextLayerSettings.CONFIG", false)
          optionAdapter?.updateItem(item)
          saveLocalState()
        }
      }
    }
  }

  inner class QuickOptionClickListener : OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> {
    override fun onItemClick(item: AdapterItem?) {
      // option ids: 0 delete, 9 flip, 8 bring to front, 11 undo, 12 redo
      when ((item as? ListItem)?.type) {
        11 -> undoLocalState()
        12 -> redoLocalState()
        0 -> currentTextSettings()?.let { settings ->
          layerListSettings.removeLayer(settings)
          saveEndState()
        }
        9 -> currentTextSettings()?.let { settings ->
          settings.flipHorizontal()
          saveLocalState()
        }
        8 -> currentTextSettings()?.let { settings ->
          layerListSettings.Q(settings)
          saveLocalState()
        }
      }
    }
  }

  companion object {
    const val TOOL_ID = "imgly_tool_text_options"

    /** The tool of [ColorOptionTextForegroundToolPanel]. */
    const val FOREGROUND_COLOR_TOOL_ID = "imgly_tool_text_foreground_color"
  }
}
