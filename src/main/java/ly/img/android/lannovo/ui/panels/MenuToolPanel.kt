/*
 * A tool panel with two horizontal lists. The main tool list opens a tool through the menu state
 * when an item is clicked. The quick-option list acts by numeric item type: 0 undo, 1 redo, 2 play
 * or pause video, 3 toggle trim and 4 toggle background removal. onAttached builds both adapters
 * and then calls updateQuickOptions, which recomputes each quick option's enabled flag from
 * history, trim, video and background-removal state; refresh and t run it again. Each use of
 * background removal is wrapped in a catch for NoClassDefFoundError, so the panel keeps working
 * when that class cannot be loaded.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import history.SettingsClassProvider
import history.StateClassProvider
import id.co.velrotro.app.R
import app.items.FilteredList
import java.util.Objects
import ly.img.android.lannovo.backend.model.state.BackgroundRemovalSettings
import ly.img.android.lannovo.backend.model.state.FocusSettings
import ly.img.android.lannovo.backend.model.state.FrameSettings
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.OverlaySettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.item.CompositionItem
import ly.img.android.lannovo.ui.panels.item.MenuItem2
import ly.img.android.lannovo.ui.panels.item.tool
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.utils.ViewVisibilityAnimatorListener
import optional.OptionalClass

open class MenuToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), OptionAdapter.OnItemClickListener<AdapterItem> {

  /**
   * These state models are fetched once at construction and read by the click handlers and by
   * updateQuickOptions.
   */
  @JvmField
  val menuState: UiStateMenu = stateHandler.getStateModel(UiStateMenu::class.java)
  @JvmField
  val mainMenuConfig: UiConfigMainMenu = stateHandler.getStateModel(UiConfigMainMenu::class.java)
  @JvmField
  val videoState: VideoState = stateHandler.getStateModel(VideoState::class.java)
  @JvmField
  val trimSettings: TrimSettings = stateHandler.getStateModel(TrimSettings::class.java)
  @JvmField
  val historyState: HistoryState = stateHandler.getStateModel(HistoryState::class.java)

  /**
   * The View which holds the quick options.
   */
  @JvmField
  var quickOptionView: RecyclerView? = null

  /**
   * Assigned only in onAttached, and only when the quick-option view exists. quickOptionItems is
   * set in the same block, so updateQuickOptions reaches this adapter only after it has been
   * assigned.
   */
  lateinit var quickOptionAdapter: OptionAdapter
  @JvmField
  var quickOptionItems: FilteredList<CompositionItem>? = null

  override fun getLayoutResource() = R.layout.imgly_panel_tool_menu

  /**
   * redo and undo delegate to the base panel's local history; quick option types 1 and 0 call
   * them.
   */
  fun redo() {
    redoLocalState()
  }

  fun undo() {
    undoLocalState()
  }

  override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)

    // The tool list is built from the config model fetched here, while the quick options below
    // come from the mainMenuConfig field.
    val mainMenuConfig = getStateHandler().getConfigModel(UiConfigMainMenu::class.java)

    val toolList: HorizontalListView = panelView.findViewById(R.id.optionList)
    val optionAdapter = OptionAdapter()
    optionAdapter.setItems(mainMenuConfig.toolList2)
    // Tool clicks come back to this panel's onItemClick.
    optionAdapter.itemClickListener = this
    toolList.adapter = optionAdapter

    quickOptionView = panelView.findViewById(R.id.quickOptionList)
    quickOptionView?.let { quickOptionList ->
      quickOptionAdapter = OptionAdapter()
      val items = FilteredList<CompositionItem>()
      val source = this.mainMenuConfig.quickOptionsList2
      // Move the list's change callback from the previous source to the new one.
      val oldSource = items.source
      if (oldSource !== source) {
        oldSource.removeCallback(items)
        items.source = source
        source.addCallback(items)
      }
      // Items that are not type 4 always pass the filter. Type-4 items pass only when
      // defaultEnabled is true, and QuickOption items of that type get their enabled flag from
      // background removal along the way.
      items.filter = { updateItemState(it) }
      // Applies the filter before the list is handed to the adapter.
      items.refresh()
      this.quickOptionItems = items
      quickOptionAdapter.setItems(items)
      quickOptionAdapter.itemClickListener = QuickOptionClickListener()
      quickOptionList.adapter = quickOptionAdapter
    }

    updateQuickOptions()
  }

  /**
   * Read each time the filter runs, and it decides whether type-4 quick options are shown. It is
   * false by default.
   */
  @JvmField
  var defaultEnabled = false

  private fun updateItemState(old: CompositionItem): Boolean {
    // Example: an undo item (type 0) returns true here at once, while a background-removal item
    // (type 4) returns false while defaultEnabled is false.
    if (4 != old.type) return true
    if (old is QuickOption) {
      var enabled = false
      try {
        // If BackgroundRemovalSettings cannot be loaded, the catch leaves enabled false.
        enabled = getStateHandler().getSettingsModel(BackgroundRemovalSettings::class.java).removeBackground
      } catch (e: NoClassDefFoundError) {
      }

      old.enabled = enabled
    }
    return defaultEnabled
  }

  /**
   * A null item is ignored; otherwise the item is cast to MenuItem2 and its tool is opened through
   * the menu state.
   */
  override fun onItemClick(item: AdapterItem) {
    (item as MenuItem2?)?.let {
      menuState.openTool(it.tool)
    }
  }

  inner class QuickOptionClickListener : OptionAdapter.OnItemClickListener<CompositionItem> {
    override fun onItemClick(item: CompositionItem) {
      when (item.type) {
        0 -> undo()
        1 -> redo()
        // Type 2 toggles playback to the opposite of the current video state.
        2 -> if (videoState.isPlaying) {
          videoState.pause()
        } else {
          videoState.play()
        }

        3 -> trimSettings.isEnabled = !trimSettings.isEnabled
        // Toggles background removal, then records the change in history at this panel's level
        // with its settings classes. Any type not listed is ignored.
        4 -> try {
          getStateHandler().getSettingsModel(BackgroundRemovalSettings::class.java).toggleRemoveBackground()
          getHistoryState().updateHistory(getHistoryLevel(), getHistorySettings())
        } catch (e: NoClassDefFoundError) {
        }

        else -> {
        }
      }
    }
  }

  override fun onDetached() {

  }

  /**
   * Level 0 is also the level that updateQuickOptions checks with canUndo and canRedo.
   */
  override fun getHistoryLevel() = 0

  override fun getHistorySettings(): Array<Class<*>?> {
    val list = ArrayList<Class<*>?>()
    // Entries may resolve to null; those are removed below.
    list.add(OptionalClass.resolve(SettingsClassSupplier(0)) as Class<*>?)
    list.add(OptionalClass.resolve(SettingsClassProvider(1)) as Class<*>?)
    list.add(OptionalClass.resolve(FilterSettingsSupplier(0)) as Class<*>?)
    list.add(OptionalClass.resolve(SettingsClassSupplier(1)) as Class<*>?)
    list.add(OptionalClass.resolve(StateClassProvider(2)) as Class<*>?)
    list.add(OptionalClass.resolve(TrimSettingsSupplier()) as Class<*>?)
    list.add(OptionalClass.resolve(SettingsClassProvider(2)) as Class<*>?)
    list.add(OptionalClass.resolve(FilterSettingsSupplier(1)) as Class<*>?)
    list.add(OptionalClass.resolve(SettingsClassSupplier(2)) as Class<*>?)
    list.add(OptionalClass.resolve(StateClassProvider(3)) as Class<*>?)
    list.add(OptionalClass.resolve(StateClassProvider(1)) as Class<*>?)

    // removeIf needs API level 24 (N), so older devices count the non-null entries and copy them
    // by hand. Both branches give the same array: if 2 of the 11 entries resolve to null, the
    // array holds the other 9 in order.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      list.removeIf(Objects::isNull)
      list.toTypedArray()
    } else {
      var length = 0
      list.forEach {
        if (it != null) {
          length++
        }
      }
      val array = arrayOfNulls<Class<*>>(length)
      var i = 0
      list.forEach {
        if (it != null) {
          array[i++] = it
        }
      }
      array
    }
  }

  /**
   * Run through all the quick options and update there enable state, and call the adapter.
   */
  fun updateQuickOptions() {
    // Does nothing before onAttached, or when the layout has no quick-option list.
    quickOptionItems?.forEach { item ->
      if (item is QuickOption) {
        val quickOption = item
        var enabled = false
        val history = historyState
        // updates the redo button
        if (quickOption.getType() == 1 && history.canRedo(0) ||
          // updates the undo button
          quickOption.getType() == 0 && history.canUndo(0) ||
          // updates the trim button which can be enabled or disabled
          quickOption.getType() == 3 && trimSettings.isEnabled ||
          // updates the play button which shows if the video is playing
          quickOption.getType() == 2 && videoState.isPlaying) {
          enabled = true
        }
        // For type 4, the result of the check above is replaced by the background-removal flag,
        // which stays false if the class is missing.
        if (4 == quickOption.getType()) {
          try {
            enabled = getStateHandler().getSettingsModel(BackgroundRemovalSettings::class.java).removeBackground
          } catch (e: NoClassDefFoundError) {
          }
        }
        quickOption.enabled = enabled
        // Each item is pushed to the adapter on its own, so only changed rows need rebinding.
        quickOptionAdapter.updateItem(quickOption)
      }
    }
  }

  /**
   * Fades the panel in while sliding it up from its own height. With duration 0, it jumps straight
   * to the end state.
   */
  override fun createShowAnimator(optionsPanelView: View): Animator? {
    return AnimatorSet().apply {
      playTogether(ObjectAnimator.ofFloat(optionsPanelView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(optionsPanelView, "translationY", optionsPanelView.height.toFloat(), 0f)
      )
      addListener(ViewVisibilityAnimatorListener(optionsPanelView))
      duration = 0
    }
  }

  /**
   * The reverse of the show animation: a fade out and slide down over 300 ms.
   */
  override fun createExitAnimator(optionsPanelView: View): Animator? {
    return AnimatorSet().apply {
      playTogether(ObjectAnimator.ofFloat(optionsPanelView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(optionsPanelView, "translationY", 0f, optionsPanelView.height.toFloat())
      )
      addListener(ViewVisibilityAnimatorListener(optionsPanelView))
      duration = 300
    }
  }

  /**
   * Returns the settings classes. The two functions marked with JvmName are exposed to Java under
   * getter-style names.
   */
  companion object {
    @JvmStatic
    fun frameSettingsClass(): Class<*> = FrameSettings::class.java

    @JvmStatic
    fun backgroundRemovalSettingsClass(): Class<*> = BackgroundRemovalSettings::class.java

    @JvmStatic
    @JvmName("getFocusSettingsClass")
    fun focusSettingsClass(): Class<*> = FocusSettings::class.java

    @JvmStatic
    @JvmName("getOverlaySettingsClass")
    fun overlaySettingsClass(): Class<*> = OverlaySettings::class.java
  }

  /** The history, mute or background removal state changed: the quick options follow it ([updateQuickOptions]). */
  fun t() = updateQuickOptions()

  /** A video started or stopped: the quick options follow it ([updateQuickOptions]). */
  override fun refresh() = updateQuickOptions()
}
