/*
 * Routes one playback callback to one of several reactions, chosen once by the fixed index `a`
 * given at construction. On each `invoke`, the branch for `a` casts `target` to the type it
 * expects, so a target of another type throws `ClassCastException`. It then reads the current
 * models through `events.getState`, or tests which event names are present with `events.hasState`.
 * Some branches change the target at once on the calling thread. Others post panel or layer tasks
 * through `ThreadUtils.runOnMainThread`, so those run later on the main thread. The class keeps no
 * state besides `a`, so one instance always takes the same branch.
 */
package ly.img.android.lannovo.backend.decoder.sound

import display.ShowStateReceiver
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.preview.GlFilterOperation
import ly.img.android.lannovo.backend.operator.calls.RoxClarityOperation
import ly.img.android.lannovo.backend.operator.calls.RoxFilterOperation
import ly.img.android.lannovo.backend.operator.calls.RoxLayerCombineOperation
import ly.img.android.lannovo.backend.operator.calls.RoxLoadOperation
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation
import ly.img.android.lannovo.backend.operator.calls.RoxWatermarkOperation
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiState
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.MenuToolPanel
import ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel
import ly.img.android.lannovo.ui.panels.BrushPanelTask as e_2
import ly.img.android.lannovo.ui.panels.BrushPanelHistoryTask as f
import ly.img.android.lannovo.ui.panels.BrushPanelSecondaryTask as g_2
import app.lannovo.events.BrushSaveCallback
import ly.img.android.lannovo.ui.panels.MenuEnableTask as o_2
import ly.img.android.lannovo.ui.panels.MenuDisableTask as p_2
import ly.img.android.lannovo.ui.panels.MenuCallTask as q_2
import ly.img.android.lannovo.ui.panels.MenuRefreshTask as r_2
import ly.img.android.lannovo.utils.ThreadUtils
import overlay.SpriteLayer
import app.overlay.TextLayer
import overlay.TextLayerTransformTask
import app.playback.PlaybackCallbacks
import app.playback.StateManager
import app.lannovo.view.StageView

/**
 * Values 0 through 28 each select a dedicated branch; any other value, negative ones included,
 * falls to the `else` branch, which expects an `ObviLixOptionToolPanel`.
 */
class b_2 (@JvmField val a: Int): PlaybackCallbacks.PlaybackCallback {

    override fun invoke(events: StateManager, target: Any?, flag: Boolean): Unit {
        when (a)
        {
            // Hands all three arguments unchanged to the accessor's `d`, so that branch's logic
            // lives there.
            0 -> `$AudioSourcePlayer_EventAccessor`.d(events, target, flag)
            1 -> {

                    // Compares the `v0()` value of `TransformSettings` with the layer settings'
                    // `z0()`, and calls `Y()` only when the two differ; when they already match,
                    // nothing happens.
                    val observed: SpriteLayer = target as SpriteLayer
                    val transformState = events.getState(TransformSettings::class.java)
                    val flipHorizontal = transformState.v0()
                    val spriteLayer = observed.layerSettings
                    if (flipHorizontal != spriteLayer.z0()) {
                        spriteLayer.Y()
                    }

                }
            // Each of the two checks below runs independently, so one call can both post the
            // transform task and run the flip check.
            2 -> {
                    val layer = target as TextLayer
                    // The transformation work is posted to the main thread rather than run here,
                    // and it gets `events` so it can read state when it runs.
                    if (events.hasState("EditorShowState.TRANSFORMATION")) {
                        ThreadUtils.runOnMainThread(TextLayerTransformTask(
                            layer, events))
                    }
                    // This is the same mismatch check as branch 1, but it runs only when a
                    // horizontal-flip event is present, and it uses the layer's `spriteSettings`.
                    if (events.hasState("TransformSettings.HORIZONTAL_FLIP")) {
                        val transformState = events.getState(TransformSettings::class.java)
                        val flipHorizontal = transformState.v0()
                        val spriteLayer = layer.spriteSettings
                        if (flipHorizontal != spriteLayer.z0()) {
                            spriteLayer.Y()
                        }
                    }

                }
            3 -> {
                    // `target` only has to implement `ShowStateReceiver`; whatever the variable
                    // name suggests, any receiver of that type is accepted.
                    val adjustmentSettings = target as ShowStateReceiver
                    val showState = events.getState(EditorShowState::class.java)
                    adjustmentSettings.applyShowState(showState)

                }
            4 -> {
                    (target as EditorShowState).I(events.getState(TransformSettings::class.java))
                }
            5 -> {

                    // Resets the history state in three steps: it clears the list stored at
                    // `P[0]`, stores 0 under key 0 in `O`, and clears `R.a`. Only after these does
                    // it dispatch `HISTORY_CREATED` with `false`, so anything reacting to that
                    // event sees the reset values.
                    val historyState = target as HistoryState
                    historyState.P.get(0).clear()
                    historyState.O.put(0, 0)
                    historyState.R.a.clear()
                    historyState.dispatchEvent("HistoryState.HISTORY_CREATED", false)
                }
            6 -> {

                    val loadState = target as LoadState
                    loadState.updateFromEditorShowState(events.getState(EditorShowState::class.java))
                }
            7 -> {
                    (target as VideoCompositionSettings).Q()
                }
            8 -> {
                    (target as VideoState).w()

                }
            9 -> {
                    // only checks the type of the target
                    target as GlFilterOperation

                }
            10 -> {
                    (target as RoxClarityOperation).flagAsDirty()

                }
            11 -> {
                    (target as RoxFilterOperation).flagAsDirty()
                }
            12 -> {
                    (target as RoxLayerCombineOperation).flagAsDirty()

                }
            13 -> {
                    // only checks the type of the target
                    target as RoxLoadOperation

                }
            // `i(false)` is called every time. The reset below runs only when `L` is true: it sets
            // `M` to 0 and `K` to `0L`, sets `N` to true, and flags the operation dirty. Branch 15
            // performs just the `i(false)` call.
            14 -> {
                    val operation = target as RoxVideoCompositionOperation
                    operation.i(false)
                    if (operation.L) {
                        operation.M = 0
                        operation.K = 0L
                        operation.N = true
                        operation.flagAsDirty()
                    }
                }
            15 -> {
                    (target as RoxVideoCompositionOperation).i(false)

                }
            16 -> {
                    (target as RoxWatermarkOperation).flagAsDirty()

                }
            17 -> {
                    // Copies the matrix from `H()` into the view's `uiSafeTransformation`. The
                    // obtained transformation is recycled only after `set` has received it and is
                    // not used afterwards. The view is then refreshed with `false`.
                    val stageView = target as StageView
                    val showState = events.getState(EditorShowState::class.java)
                    val transformation = showState.H()
                    val matrix = stageView.uiSafeTransformation
                    matrix.set(transformation)
                    transformation.recycle()
                    stageView.refresh(false)

                }
            // Branches 18 and 19 perform the same refresh, so two indexes lead to the same
            // reaction.
            18 -> {
                    (target as StageView).refresh(false)
                }
            19 -> {
                    (target as StageView).refresh(false)
                }
            20 -> {
                    // The menu config comes from the activity's own `stateHandler`, while the
                    // layer list comes from `events`. `S(null)` is applied only when `I()` on the
                    // menu config returns false.
                    val activity = target as EditorActivity
                    val layerListSettings = events.getState(LayerListSettings::class.java)
                    val editorMenu = activity.stateHandler.getStateModel(UiConfigMainMenu::class)
                    var uiConfigMainMenu = editorMenu as UiConfigMainMenu
                    if (!uiConfigMainMenu.I()) {
                        layerListSettings.S(null)
                    }
                }
            21 -> {
                    (target as EditorActivity).X()

                }
            22 -> {
                    (target as EditorActivity).menuState.setLocked(true)

                }
            23 -> {
                    // Only when `flag` is false does this store `b()` of the current menu item
                    // into `C`; when `flag` is true, `C` is left unchanged.
                    val uiState = target as UiState
                    if (!flag) {
                        val menuState = events.getState(UiStateMenu::class.java)
                        val tool = menuState.currentItem
                        uiState.C = tool.b()
                    }
                }
            24 -> {
                    (target as AdjustmentToolPanel).j(events.getState(HistoryState::class.java))

                }
            25 -> {
                    (target as BrushToolPanel).j(events.getState(HistoryState::class.java))
                }
            26 -> {

                    // The four checks are independent, so one call can post several tasks. They
                    // are posted in this order: layer list, history, brush color.
                    val panel = target as BrushToolPanel
                    if (events.hasState("LayerListSettings.LAYER_LIST") || events.hasState("LayerListSettings.SELECTED_LAYER")) {
                        ThreadUtils.runOnMainThread(e_2(
                            panel))
                    }
                    // Any one of undo, redo or history-created triggers the same history task,
                    // which also receives `events`.
                    if (events.hasState("HistoryState.UNDO") || events.hasState("HistoryState.REDO") || events.hasState("HistoryState.HISTORY_CREATED")) {
                        ThreadUtils.runOnMainThread(f(
                            panel, events))
                    }
                    // Unlike the other checks here, this one is not posted to the main thread:
                    // `setState(30, ...)` runs at once on the calling thread with
                    // `BrushSaveCallback`.
                    if (events.hasState("EditorShowState.LAYER_TOUCH_END")) {
                        events.setState(30, panel, BrushSaveCallback)
                    }
                    if (events.hasState("BrushSettings.COLOR")) {
                        ThreadUtils.runOnMainThread(g_2(
                            panel))
                    }

                }
            27 -> {

                    // If both the supported and the unsupported event are present, both tasks are
                    // posted, with enable before disable.
                    val menuToolPanel = target as MenuToolPanel
                    if (events.hasState("BackgroundRemovalState.IS_SUPPORTED")) {
                        ThreadUtils.runOnMainThread(o_2(menuToolPanel))
                    }
                    if (events.hasState("BackgroundRemovalState.IS_UNSUPPORTED")) ThreadUtils.runOnMainThread(
                        p_2(menuToolPanel)
                    )

                    // The tool-stack task receives `events` as well as the panel, so it reads the
                    // menu state when it runs on the main thread.
                    if (events.hasState("UiStateMenu.TOOL_STACK_CHANGED")) {
                        ThreadUtils.runOnMainThread(q_2(
                            events, menuToolPanel))
                    }
                    // Any one of these seven events posts a single refresh task; if several are
                    // present at once, it is still posted only once.
                    if (events.hasState("HistoryState.UNDO") || events.hasState("HistoryState.REDO") || events.hasState("HistoryState.HISTORY_CREATED") || events.hasState("TrimSettings.MUTE_STATE") || events.hasState("VideoState.VIDEO_START") || events.hasState("VideoState.VIDEO_STOP") || events.hasState("BackgroundRemovalSettings.REMOVE_BACKGROUND")) {
                        ThreadUtils.runOnMainThread(r_2(menuToolPanel))
                    }

                }
            // This index calls `t()` directly on the calling thread, with no event checks.
            28 -> {
                    (target as MenuToolPanel).t()
                }
            else ->
            {
                    (target as ObviLixOptionToolPanel).setSelection()
            }
        }
    }
}
