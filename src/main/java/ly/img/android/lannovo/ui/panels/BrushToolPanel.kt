/*
 * Drives the brush tool panel: on attach it binds option and quick-option lists from
 * UiConfigBrush, locks the canvas and sets up a slider for brush size or hardness. activeSetting
 * is the state shared by item clicks, updateSlider and onValueChanged, which writes slider values
 * into BrushSettings and refreshes a preview popup that fades in and is faded out again by d.
 * Quick options undo, redo, clear the paint chunks or call LayerListSettings.I, and saveLocalState
 * records the change. onAttached must run before anything else, since every view and adapter is a
 * lateinit set there, and onBeforeDetach releases the canvas lock it sets.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import animation.SliderAnimatorListener
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.model.state.BrushSettings
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.CanvasSettings
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigBrush
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.ColorOption
import ly.img.android.lannovo.ui.panels.item.ColorOption2
import ly.img.android.lannovo.ui.panels.item.ColorPickerItem
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.widgets.BrushToolPreviewView
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.ui.widgets.SeekSlider
import ly.img.android.lannovo.utils.i0_2
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.z_2
import painting.PaintSession as PaintChunkList

/**
 * Receives its own adapters' clicks, the seek slider's value changes and the i0_2.a_2 callback d.
 */
open class BrushToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem>, SeekSlider.SeekSliderListener, i0_2.a_2 {

    lateinit var brushPreviewPopup: View
    lateinit var brushPreview: BrushToolPreviewView
    @JvmField
    val brushConfig: UiConfigBrush = stateHandler.getStateModel(UiConfigBrush::class.java)
    @JvmField
    val editorShowState: EditorShowState = stateHandler.getStateModel(EditorShowState::class.java)
    @JvmField
    val layerListSettings: LayerListSettings = getStateHandler().getStateModel(LayerListSettings::class.java)

    lateinit var quickOptionList: RecyclerView

    lateinit var optionList: HorizontalListView
    lateinit var seekSlider: SeekSlider

    @JvmField
    val brushSettings: BrushSettings = stateHandler.getStateModel(BrushSettings::class.java)

    /**
     * Timer for the preview popup; updateBrushPreview sets its b to one second past the current
     * time before calling a().
     */
    lateinit var popupTimeout: i0_2<PopupKey>

    /**
     * Which setting the slider edits; NONE keeps the slider hidden. It is held on the panel, so a
     * later onAttached on the same panel restores the slider and the selected option.
     */
    @JvmField
    var activeSetting: ActiveSetting = ActiveSetting.NONE

    lateinit var optionItems: DataSourceArrayList<ListItem>
    lateinit var optionAdapter: OptionAdapter

    /**
     * Null until onAttached binds the quick list; reloadQuickActions and updateRemoveQuickAction
     * do nothing while it is null.
     */
    @JvmField
    var quickOptionItems: DataSourceArrayList<ListItem>? = null
    lateinit var quickOptionAdapter: OptionAdapter

    init {
        // Setup some default color if none is set by the user
        if (brushSettings.color == null) {
            val defaultColor: Int
            // No configured default color: take the first color-list entry that is not a ColorPickerItem and
            // store it back in the config, so later constructions reuse it without searching
            // again.
            if (brushConfig.defaultBrushColor == null) {
                // An empty list fails at once and leaves brushSettings.color null; a list holding
                // only ColorPickerItem entries passes this check and ends with -1.
                if ((brushConfig.colorList as DataSourceArrayList<ColorOption2>).size <= 0) {
                    throw RuntimeException("The UiConfigBrush.colorList is empty, please provide at minimum one item or set UiConfigBrush.setDefaultBrushColor(String id)")
                }
                // For example, a list of picker, red and blue yields red, whose ARGB value becomes
                // both the brush colour and the configured default.
                val colorItem = (brushConfig.colorList as DataSourceArrayList<ColorOption2>).firstOrNull {
                    it !is ColorPickerItem
                }
                val colorValue = colorItem?.colorValue
                if (colorValue != null) {
                    defaultColor = colorValue.toArgb()
                    brushConfig.defaultBrushColor = defaultColor
                } else {
                    // When every entry is a ColorPickerItem or has no value, -1 goes only into the brush
                    // settings and the config keeps no default.
                    defaultColor = -1
                }
            } else {
                // A configured default wins over the list and is used without any search.
                defaultColor = brushConfig.defaultBrushColor as Int
            }
            brushSettings.color = defaultColor
        }
    }

    final override fun getLayoutResource() = R.layout.imgly_panel_tool_brush

    final override fun getHistorySettings(): Array<Class<out Settings<*>>> {
        return arrayOf(BrushSettings::class.java)
    }

    /**
     * Order matters: state is set up before views are looked up, and updateBrushColor runs only
     * after the option adapter has its items, because it walks optionItems.
     */
    final override fun onAttached(context: Context, rootView: View) {
        super.onAttached(context, rootView)

        brushSettings.Q(true, true)
        // The brush's layer joins the stage's layers (once) and is selected, so the stage's touches paint on it.
        layerListSettings.I(brushSettings)
        // While the brush paints, a finger drawing on the stage neither pans nor zooms it (unlocked again before detach).
        stateHandler.getStateModel(CanvasSettings::class.java).isCanvasLocked = true

        seekSlider = rootView.findViewById(R.id.seekBar)
        optionList = rootView.findViewById(R.id.optionList)
        brushPreviewPopup = rootView.findViewById(R.id.brushPreviewPopup)
        quickOptionList = rootView.findViewById(R.id.quickOptionList)
        brushPreview = rootView.findViewById(R.id.brushToolPreview)

        // This panel, as the i0_2.a_2 whose d fades the popup, is handed to timeout.c.c; the popup
        // starts GONE, so the first updateBrushPreview fades it in.
        val timeout = i0_2<PopupKey>(PopupKey.BRUSH_PREVIEW_POPUP)
        timeout.c.c(this)
        popupTimeout = timeout
        brushPreviewPopup?.visibility = View.GONE

        // The slider starts fully transparent with a placeholder range of 0 to 100; updateSlider
        // later replaces range, steps and value for the chosen setting.
        if (seekSlider != null) {
            seekSlider.alpha = 0f
            seekSlider.setMin(0f)
            seekSlider.setMax(100f)
            seekSlider.setValue(100f)
            seekSlider.setOnSeekBarChangeListener(this)
            // Posted instead of run now, so optionList.height is read on a later pass of the UI
            // thread rather than during attach.
            seekSlider.post(hideSeekSliderRunnable)
        }

        quickOptionList = rootView.findViewById<HorizontalListView>(R.id.quickOptionList)

        if (quickOptionList != null) {
            quickOptionAdapter = OptionAdapter()
            val items = brushConfig.quickOptionList as DataSourceArrayList<ListItem>
            // quickOptionItems keeps the same list reference that the quick-action refreshers
            // later walk and flag.
            quickOptionItems = items
            quickOptionAdapter.setItems(items)
            quickOptionAdapter.itemClickListener = this
            quickOptionList.adapter = quickOptionAdapter
        }

        if (optionList != null) {
            optionItems = brushConfig.optionList as DataSourceArrayList<ListItem>
            optionAdapter = OptionAdapter()
            optionAdapter.setItems(optionItems)
            optionAdapter.itemClickListener = this
            optionList.adapter = optionAdapter
        }

        updateBrushColor()

        // Restores a setting left active from an earlier attach: the slider is shown again and the
        // first option item whose type equals the setting's id is selected.
        if (activeSetting != ActiveSetting.NONE) {
            updateSlider()
            for (item in optionItems) {
                if (item.type == activeSetting.id) {
                    optionAdapter.setSelection(item)
                    break
                }
            }
        }
    }

    /**
     * Hides the slider at once (duration 0) by fading it out and pushing it down by the option
     * list's height, the same offset the show and exit animators use.
     */
    private val hideSeekSliderRunnable = Runnable {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(seekSlider, "alpha", 0f),
                ObjectAnimator.ofFloat(seekSlider, "translationY", optionList.height.toFloat())
        )
        animatorSet.addListener(z_2(seekSlider))
        animatorSet.duration = 0
        animatorSet.start()
    }

    enum class PopupKey {
        BRUSH_PREVIEW_POPUP
    }

    /**
     * Nothing is released here; the canvas lock is undone in onBeforeDetach.
     */
    final override fun onDetached() {

    }

    /**
     * Mirrors onAttached: Q gets false where onAttached passed true, and the canvas lock is lifted
     * before the base class supplies the return value.
     */
    final override fun onBeforeDetach(rootView: View, applyNeeded: Boolean): Int {
        brushSettings.Q(false, true)
        stateHandler.getStateModel(CanvasSettings::class.java).isCanvasLocked = false
        return super.onBeforeDetach(rootView, applyNeeded)
    }

    final override fun onStopTrackingTouch() {

    }

    /**
     * Values go only to the active setting; with NONE they are dropped, so a hidden slider changes
     * nothing. Each accepted value also refreshes the preview popup.
     */
    final override fun onValueChanged(progress: Float) {
        when (activeSetting) {
            ActiveSetting.SIZE -> {
                brushSettings.size = progress
                updateBrushPreview()
            }
            ActiveSetting.HARDNESS -> {
                brushSettings.hardness = progress
                updateBrushPreview()
            }
            else -> {
            }
        }
    }

    /**
     * Fades the preview popup out over 300 ms, starting from its current alpha so a popup still
     * fading in does not jump; a popup that is not VISIBLE is left alone, so repeated calls are
     * harmless.
     */
    final override fun d(item: Enum<*>) {
        if (brushPreviewPopup.visibility == View.VISIBLE) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(brushPreviewPopup, "alpha", brushPreviewPopup.alpha,
                            0.0f))
            animatorSet.addListener(z_2(brushPreviewPopup))
            animatorSet.addListener(BrushHideAnimatorListener(this))
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * Item types are fixed ids: 1 size, 5 hardness, 4 colour, 6 the LayerListSettings.I action, 7
     * clear, 3 undo, 2 redo. Every click, known or not, ends in updateSlider, so the slider always
     * follows activeSetting.
     */
    final override fun onItemClick(item: AdapterItem) {
        val clickItemId = (item as ListItem).type
        when (clickItemId) {
            // size or hardness: toggles the slider for that setting
            1,
            5 -> {
                // Clicking the active setting again clears the selection and hides the slider,
                // while clicking the other one switches to it; for example, SIZE followed by a
                // type 5 click gives HARDNESS.
                val itemId = if (clickItemId == 1) ActiveSetting.SIZE else ActiveSetting.HARDNESS
                activeSetting = when (activeSetting) {
                    itemId -> {
                        optionAdapter.setSelection(null)
                        ActiveSetting.NONE
                    }
                    else -> itemId
                }
            }
            4 -> {
                val stateHandler = getStateHandler()
                val model = stateHandler.getStateModel(UiStateMenu::class.java)

                // Opening the colour tool drops the active setting, so the final updateSlider
                // hides the slider.
                model.openTool("imgly_tool_brush_color")
                activeSetting = ActiveSetting.NONE
            }
            6 -> {
                optionAdapter.setSelection(null)
                activeSetting = ActiveSetting.NONE
                updateSlider()
                val layerHistoryState = brushSettings.getStateModel(LayerListSettings::class.java) as LayerListSettings
                layerHistoryState.I(brushSettings)
                saveLocalState()
            }
            // clear the recorded paint data and notify its listeners
            7 -> {
                // The chunks are cleared between lockList and unlockList, and finally releases the
                // lock even if clear throws; listeners hear of it only after the lock is released.
                val paintChunks = brushSettings.painting as PaintChunkList
                val chunks = paintChunks.chunks
                chunks.lockList()
                try {
                    chunks.clear()
                } finally {
                    chunks.unlockList()
                }
                for (listener in paintChunks.listeners) {
                    listener.onSessionCleared(paintChunks)
                }
                // Records the emptied painting as a new local state.
                saveLocalState()
            }
            // Type 3 is undo and type 2 is redo, matching the enabled flags set in
            // reloadQuickActions.
            3 -> {
                undoLocalState()
            }
            2 -> {
                redoLocalState()
            }
            else -> Unit
        }

        updateSlider()
    }

    final override fun refresh() {
        super.refresh()
    }

    /**
     * Only QuickOption items are touched: type 2 is enabled when one redo step is possible and
     * type 3 when one undo step is possible, other types keep their flag, and every QuickOption is
     * then redrawn.
     */
    fun reloadQuickActions(state: HistoryState) {
        val list = quickOptionItems
        if (list != null) {
            for (item in list) {
                if (item is QuickOption) {
                    val id = item.type
                    if (id == 2 || id == 3) {
                        item.enabled = (id == 2 && state.canRedo(1)) || (id == 3 && state.canUndo(1))
                    }
                    quickOptionAdapter.updateItem(item)
                }
            }
        }
    }

    /**
     * Enables the type 6 quick option only while layerListSettings.O(P) is false; every
     * QuickOption is then redrawn.
     */
    fun updateRemoveQuickAction() {
        val list = quickOptionItems
        if (list != null) {
            for (item in list) {
                if (item is QuickOption) {
                    if (item.type == 6) {
                        item.enabled = !layerListSettings.O(layerListSettings.P)
                    }
                    quickOptionAdapter.updateItem(item)
                }
            }
        }
    }

    /**
     * Needs optionItems as set by onAttached; each type 4 ColorOption gets brushSettings.W() and
     * is redrawn by the adapter.
     */
    fun updateBrushColor() {
        for (item in optionItems) {
            if (item.type == 4 && item is ColorOption) {
                item.color = brushSettings.W()
                optionAdapter.updateItem(item)
            }
        }
    }

    @Suppress("DEPRECATION")
    fun updateBrushPreview() {
        val relativeRect = editorShowState.o()
        val displayContextSize = brushPreview.relativeContext!!.scale
        val imageSize = Math.min(relativeRect.width(), relativeRect.height())
        val phi = (editorShowState.O)

        // The largest preview size is the shorter side of editorShowState.o() times
        // editorShowState.O, divided by the preview's scale; for example, 1000 by 800 with O of 2
        // and scale 4 gives 800 * 2 / 4 = 400, and a g0() of 0.25 then gives a size of 100.
        val maxBrushSizePx = (imageSize * phi / displayContextSize).toDouble()

        brushPreview.size = (brushSettings.g0() * maxBrushSizePx)
        brushPreview.hardness = brushSettings.Y()
        brushPreview.rebuildPreview()
        brushPreview.postInvalidate()

        // Fades in only from GONE, so changes made while the popup is visible just redraw it and
        // push the timer on.
        if (brushPreviewPopup.visibility == View.GONE) {
            brushPreviewPopup.visibility = View.VISIBLE
            brushPreviewPopup.alpha = 0f
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(brushPreviewPopup, "alpha", 0.0f, 1.0f))
            animatorSet.addListener(z_2(brushPreviewPopup))
            animatorSet.duration = 300
            animatorSet.start()
        }
        popupTimeout.b = System.currentTimeMillis() + 1000
        popupTimeout.a()
    }

    /**
     * Enters from below by the option list's height; when UiStateMenu's E equals
     * "imgly_tool_brush" the animator has zero duration, otherwise it takes 300 ms.
     */
    final override fun createShowAnimator(target: View): Animator {
        val currentToolTyp = getStateHandler().getStateModel(UiStateMenu::class.java).E
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(target, "translationY", optionList.height.toFloat(), 0.0f))
        animatorSet.addListener(z_2(target))
        animatorSet.duration = if ("imgly_tool_brush" == currentToolTyp) 0L else 300L
        return animatorSet
    }

    /**
     * Reverse of the show animator: fades to 0 and slides down by the option list's height over
     * 300 ms.
     */
    final override fun createExitAnimator(target: View): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(target, "translationY", 0.0f, optionList.height.toFloat()))
        animatorSet.addListener(z_2(target))
        animatorSet.duration = 300
        return animatorSet
    }

    /**
     * Reconfigures and animates the slider for activeSetting; the values chosen for NONE only feed
     * the hide branch.
     */
    fun updateSlider() {
        val animatorSet = AnimatorSet()

        var stepCount: Int
        var min: Float
        var max: Float
        var animateToValue: Float
        var isVisible: Boolean
        when (activeSetting) {
            ActiveSetting.SIZE -> {
                val stateHandlerLoop = getStateHandler()
                val editorShowState = stateHandlerLoop.getStateModel(EditorShowState::class.java)
                val relativeRect = editorShowState.o()

                stepCount = 120
                // For SIZE the lower bound is at least one over the shorter side; with 500 by 400
                // and a minimumSize of 0.001, min becomes 1 / 400 = 0.0025.
                min = Math.max(
                        (brushConfig.minimumSize as Number).toFloat(),
                        1.0f / Math.min(relativeRect.width(), relativeRect.height()))
                max = (brushConfig.maximumSize as Number).toFloat()
                animateToValue = brushSettings.g0()
                isVisible = true
            }
            ActiveSetting.HARDNESS -> {
                stepCount = 255
                // Hardness never goes below 0.01, even if the config allows less.
                min = Math.max((brushConfig.minimumHardness as Number).toFloat(), 0.01f)
                max = (brushConfig.maximumHardness as Number).toFloat()
                animateToValue = brushSettings.Y()
                isVisible = true
            }
            else -> {
                stepCount = 200
                min = 0f
                max = 1f
                animateToValue = 0f
                isVisible = false
            }
        }

        var animSlider: android.animation.ObjectAnimator
        if (isVisible) {
            // The relative position is read before steps and bounds change and written back
            // afterwards, so the slider keeps its relative place and then animates from there to
            // the setting's current value.
            val value = seekSlider.percentageProgress

            seekSlider.setSteps(stepCount)
            seekSlider.setMin(min)
            seekSlider.setMax(max)

            seekSlider.setPercentageProgress(value)

            animSlider = ObjectAnimator.ofFloat(seekSlider, "value", seekSlider.getValue(), animateToValue)

            // The quick option list slides with the slider, starting from the slider's own
            // translationY.
            animatorSet.playTogether(
                    animSlider,
                    ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.alpha, 1.0f),
                    ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.translationY, 0.0f),
                    ObjectAnimator.ofFloat(quickOptionList, "translationY", seekSlider.translationY, 0.0f)
            )

            // Screen top minus the current translationY is where the slider rests at translationY
            // 0, where this animation ends; that y goes to updateStageOverlapping, which gets -1
            // when the slider hides.
            val location = IntArray(2)
            seekSlider.getLocationOnScreen(location)
            updateStageOverlapping((location[1] - seekSlider.translationY).toInt())

        } else {
            animSlider = ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.alpha, 0.0f)
            animatorSet.playTogether(
                    animSlider,
                    ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.translationY, seekSlider.height.toFloat()),
                    ObjectAnimator.ofFloat(quickOptionList, "translationY", seekSlider.translationY, seekSlider.height.toFloat())
            )
            updateStageOverlapping(-1)
        }

        animatorSet.addListener(SliderAnimatorListener(seekSlider))

        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 300
        animatorSet.start()
    }

    // ids are those of the matching option items
    enum class ActiveSetting(val id: Int) {
        NONE(0), SIZE(1), HARDNESS(5);
    }

    // The event handlers under the names the event dispatchers call: UNDO (j), LAYER_LIST (k),
    // BrushSettings.COLOR (updateColor), LayerListSettings.SELECTED_LAYER (updateLayer).
    fun j(state: HistoryState) = reloadQuickActions(state)

    fun k() = updateRemoveQuickAction()

    fun updateColor() = updateBrushColor()

    fun updateLayer() = updateRemoveQuickAction()
}
