/*
 * Connects a horizontal list of designs and a row of quick options to the ObviLixLayerSettings
 * taken from layerListSettings.P. onAttached reads both item lists from uiConfig, gives each its
 * own OptionAdapter and click listener, caches the current settings, and syncs the selected design
 * and the toggle state. Clicks change the settings, send named events and save local or end state.
 * The update methods recompute which quick options are enabled. onAttached must run before
 * setSelection, the listeners or the update methods, because the adapters and designItems are
 * lateinit.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import id.co.velrotro.app.R

import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigObviLix
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.model.state.UiStateObviLix
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.ToggleQuickOption
import ly.img.android.lannovo.ui.panels.item.DesignItem
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.z_2

import app.items.DataSourceIdItemList
import app.obvilix.AbstractObviLix

open class ObviLixOptionToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

  /**
   * Set in onAttached. Reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var designItems: DataSourceIdItemList<DesignItem>

  val layerListSettings = stateHandler.getStateModel(LayerListSettings::class.java)
  val uiConfig = stateHandler.getStateModel(UiConfigObviLix::class.java)
  val assetConfig = stateHandler.getStateModel(AssetConfig::class.java)
  val uiState = stateHandler.getStateModel(UiStateObviLix::class.java)
  var quickOptionList: HorizontalListView? = null
  var optionList: HorizontalListView? = null
  lateinit var quickOptionAdapter: OptionAdapter
  lateinit var optionAdapter: OptionAdapter
  var quickOptions: DataSourceArrayList<ListItem>? = null
  /**
   * Holds the last ObviLix settings seen. It is overwritten only when P holds an
   * ObviLixLayerSettings and is never cleared, so it can be null or outdated when another layer
   * type is current.
   */
  var obviLixSettings: ObviLixLayerSettings? = null

  final override fun getLayoutResource(): Int {
    return R.layout.imgly_panel_tool_text_design_option
  }

  @Suppress("UNCHECKED_CAST")
  final override fun onAttached(context: Context, rootView: View) {
    super.onAttached(context, rootView)

    designItems = uiConfig.designList as DataSourceIdItemList<DesignItem>
    optionList = rootView.findViewById(R.id.optionList)
    quickOptionList = rootView.findViewById(R.id.quickOptionList)
    optionAdapter = OptionAdapter()
    optionAdapter.setItems(designItems)
    optionAdapter.itemClickListener = OptionItemClickListener()
    // Changes the cache only when the current layer is an ObviLix layer. Otherwise the earlier
    // value stays.
    currentObviLixSettings()?.let { obviLixSettings = it }
    // Runs after optionAdapter is built because setSelection selects through it. The adapter is
    // attached to optionList further down.
    setSelection()

    if (quickOptionList != null) {
      quickOptions = uiConfig.quickOptionList as DataSourceArrayList<ListItem>?

      quickOptionAdapter = OptionAdapter()
      quickOptionAdapter.setItems(quickOptions)
      quickOptionAdapter.itemClickListener = QuickOptionClickListener()
      quickOptionList!!.setAdapter(quickOptionAdapter)
      // set toggle states
      quickOptions!!.forEach {
        if (it is ToggleQuickOption) {
          it.d = obviLixSettings!!.isObviLixInverted
        }
      }
    }
    if (optionList != null) {
      optionList!!.setAdapter(optionAdapter)
    }
  }

  final override fun refresh() {
    // A layer of another type leaves the cache and the selection unchanged.
    val layerSettings = layerListSettings.P

    if (layerSettings is ObviLixLayerSettings) {
      obviLixSettings = layerSettings
      setSelection()
    }
  }

  /**
   * Sets the option selection in the UI.
   */
  fun setSelection() {
    val settings = obviLixSettings

    if (settings != null) {
      val obviLix = settings.stickerConfigValue as AbstractObviLix
      // Finds the design whose id matches the config currently on the layer. The !! on the next
      // line needs that id to be in designItems.
      val item = designItems.findItem(obviLix.id, false)

      optionAdapter.setSelection(item)
      optionList!!.scrollItemToVisibleArea(item!!)
    }
  }

  /**
   * Updates the enabled state of the undo and redo options from the usable history
   */
  fun updateOptionStates(usableHistoryState: HistoryState) {
    quickOptions?.forEach {
      if (it is QuickOption) {
        // Only undo (3) and redo (4) are recomputed, each with a single step; for example,
        // canUndo(1) false disables undo. Every QuickOption, whatever its type, is still passed to
        // updateItem.
        if (it.type == 4 || it.type == 3) {
          val hasHistoryState = when(it.type) {
            // redo
            4 -> usableHistoryState.canRedo(1)
            // undo
            3 -> usableHistoryState.canUndo(1)
            else -> false
          }
          it.enabled = hasHistoryState
        }
        quickOptionAdapter.updateItem(it)
      }
    }
  }

  /**
   * Updates the enabled state of the revert option from the selected layer
   */
  fun updateRevertOptionState() {
    quickOptions?.forEach {
      if (it is QuickOption) {
        if (it.type == 1) {
          // The revert option is enabled exactly when O returns false for the current P.
          it.enabled = !layerListSettings.O(layerListSettings.P)
        }
        quickOptionAdapter.updateItem(it)
      }
    }
  }

  final override fun getHistorySettings(): Array<Class<out Settings<*>>> {
    return arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)
  }

  final override fun onDetached() {}

  /**
   * Fades both lists from 0 to 1 and moves each up from its own height to 0 over 300 ms. For
   * example, a list 120 px tall starts 120 px lower.
   */
  final override fun createShowAnimator(rootView: View): Animator {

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

  final override fun onBeforeDetach(rootView: View, animated: Boolean): Int {
    // Calls Q(false, true) on the current ObviLix settings, if any, before the base detach runs.
    // The base result is returned.
    currentObviLixSettings()?.Q(false, true)
    return super.onBeforeDetach(rootView, animated)
  }

  /**
   * Fades the whole root and moves it down by optionList's height, not rootView's, over 300 ms.
   */
  final override fun createExitAnimator(rootView: View): Animator {
    val anim = AnimatorSet()
    anim.playTogether(
        ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(rootView, "translationY", 0f, optionList!!.height.toFloat())
    )

    anim.addListener(z_2(rootView))
    anim.duration = 300
    return anim
  }

  /**
   * Gets the currently selected ObviLixLayer setting
   */
  fun currentObviLixSettings(): ObviLixLayerSettings? {
    val item = layerListSettings.P
    return if (item is ObviLixLayerSettings) item else null
  }

  inner class QuickOptionClickListener : OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> {
    override fun onItemClick(item: AdapterItem?) {
      item as ListItem
      // option ids: 0 invert, 1 revert, 2 apply, 3 undo, 4 redo, 5 menu
      when (item.type) {

        4 -> redoLocalState()

        3 -> undoLocalState()

        5 -> stateHandler.getStateModel(UiStateMenu::class.java).openTool("imgly_tool_text_design")

        // Revert passes the settings to layerListSettings.I and then records the change with
        // saveLocalState. Nothing happens when no ObviLix layer is current.
        1 -> currentObviLixSettings()?.let { obviLixSettings ->
          layerListSettings.I(obviLixSettings)
          saveLocalState()
        }

        // Apply passes the settings to layerListSettings.Q and ends with saveEndState rather than
        // saveLocalState.
        2 -> currentObviLixSettings()?.let { obviLixSettings ->
          layerListSettings.Q(obviLixSettings)
          saveEndState()
        }

        // Invert works on the cached obviLixSettings, not on currentObviLixSettings(). It flips
        // the flag, sends the INVERT event, and copies the new value into item.d so the redrawn
        // row shows it. No history state is saved.
        0 -> {
          item as ToggleQuickOption
          val settings = obviLixSettings!!
          settings.isObviLixInverted = !settings.isObviLixInverted
          settings.dispatchEvent("ObviLixLayerSettings.INVERT", false)
          item.d = obviLixSettings!!.isObviLixInverted
          quickOptionAdapter.updateItem(item)
        }
      }
    }
  }

  inner class OptionItemClickListener : OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> {
    override fun onItemClick(item: AdapterItem?) {
      item as DesignItem

      val settings = currentObviLixSettings()
      // The design comes from item.b applied to the AbstractObviLix config. If that design is
      // null, or no ObviLix layer is current, the click does nothing.
      val config = assetConfig.D(AbstractObviLix::class.java)

      val design = item.b(config) as AbstractObviLix?
      if (settings != null && design != null) {
        // Stores the chosen id in uiState as well as on the layer.
        uiState.designId = design.id

        settings.stickerConfigValue = design
        settings.dispatchEvent("ObviLixLayerSettings.CONFIG", false)

        // Each pick gets a fresh seed from System.nanoTime(), even when the same design is picked
        // again. SEED is sent after CONFIG, and both changes are then saved as one local state.
        settings.seed = System.nanoTime()
        settings.dispatchEvent("ObviLixLayerSettings.SEED", false)

        saveLocalState()
      }
    }
  }
}
