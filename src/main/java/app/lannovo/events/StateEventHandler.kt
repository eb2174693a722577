/*
 * Reacts to StateManager callbacks, with an integer kind fixed at construction choosing the
 * reaction. Each call receives the manager, the subscribed target object and an added flag. The
 * target is cast to the type that kind expects, so pairing a kind with the wrong target throws
 * ClassCastException. Many branches first check manager.hasState for a dotted event name and act
 * only when it is present. Several branches do not run UI work inside the callback; they hand
 * small task objects to ThreadUtils.runOnMainThread instead.
 */
package app.lannovo.events

import android.view.View
import app.editor.HistoryResetTask
import app.editor.VideoCompositionResetTask
import app.overlay.BaseGlLayer
import app.layer.TransformationRunnable
import app.overlay.ShapeSettings
import app.overlay.TextStickerRenderer
import app.lannovo.editor.RefreshEditorAfterPrompt
import app.lannovo.view.StageView
import app.playback.PlaybackCallbacks.PlaybackCallback
import app.playback.StateManager
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.sound.`$AudioSourcePlayer_EventAccessor`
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
import ly.img.android.lannovo.backend.operator.calls.RoxScreenOperation
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation
import ly.img.android.lannovo.backend.operator.calls.RoxWatermarkOperation
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiState
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionToolPanel
import ly.img.android.lannovo.ui.panels.MenuToolPanel
import ly.img.android.lannovo.utils.ThreadUtils

/** Forwards a state event to the handler selected by [kind]. */
class StateEventHandler(@JvmField val kind: Int) :
        PlaybackCallback {
    /**
     * Kinds 0 through 28 each have their own branch. Any other value falls to the MenuToolPanel
     * branch, so an unexpected kind still casts the target and can fail there.
     */
    override operator fun invoke(
            manager: StateManager,
            event: Any?,
            isAdded: Boolean
    ) {
        when (kind) {
            0 -> {
                val news = event as RefreshableView
                // Only removal (isAdded false) deactivates the view; an add leaves isActive as it
                // was.
                if (!isAdded) {
                    news.isActive = false
                }
            }
            1 -> `$AudioSourcePlayer_EventAccessor`.e(manager, event, isAdded)
            2 -> (event as TextStickerRenderer).onShowStateChanged(manager.getState(EditorShowState::class.java))
            3 -> (event as ShapeSettings).onShowStateChanged(manager.getState(EditorShowState::class.java))
            4 -> {
                val layer = event as BaseGlLayer
                // The transformation task is posted to the main thread only when that event name
                // is present; otherwise the layer is not touched.
                if (manager.hasState("EditorShowState.TRANSFORMATION")) {
                    ThreadUtils.runOnMainThread(TransformationRunnable(layer, manager))
                }
            }
            5 -> (event as EditorShowState).I(manager.getState(TransformSettings::class.java))
            6 -> {
                val state = event as HistoryState
                // The history reset is scheduled only when the load source changed, and it runs
                // later on the main thread rather than inside this callback.
                if (manager.hasState("LoadSettings.SOURCE")) {
                    ThreadUtils.runOnMainThread(HistoryResetTask(state))
                }
            }
            7 -> {
                val state = event as LoadState
                // Either readiness or a new source is enough to pass the show state on; when
                // neither is present the load state is left alone.
                if (manager.hasState("EditorShowState.IS_READY") || manager.hasState("LoadSettings.SOURCE")) {
                    state.y(manager.getState(EditorShowState::class.java))
                }
            }
            8 -> {
                val settings = event as VideoCompositionSettings
                // The two checks are independent, so a callback carrying both names sets S and
                // also posts the reset task, in that order.
                if (manager.hasState("LoadSettings.SOURCE")) {
                    settings.S = true
                }
                if (manager.hasState("LoadState.SOURCE_INFO")) {
                    ThreadUtils.runOnMainThread(VideoCompositionResetTask(settings))
                }
            }
            9 -> (event as VideoState).w()
            10 -> event as GlFilterOperation
            11 -> {
                val operation = event as RoxClarityOperation
                // The clarity operation is marked dirty only for clarity changes. The filter,
                // layer-combine and screen operations below are marked dirty on every callback of
                // their kind.
                if (manager.hasState("ColorAdjustmentSettings.CLARITY")) {
                    operation.flagAsDirty()
                }
            }
            12 -> (event as RoxFilterOperation).flagAsDirty()
            13 -> (event as RoxLayerCombineOperation).flagAsDirty()
            14 -> (event as RoxScreenOperation).flagAsDirty()
            15 -> {
                val operation = event as RoxVideoCompositionOperation
                // The source is pushed again only when L is set and h() returns false, and
                // i(false) is called inside that same condition after the push.
                if (operation.L && !operation.h()) {
                    val compositionState = operation.b()
                    // Reassign the current source and push its value again.
                    val source = operation.b().e0
                    compositionState.e0 = source
                    // A null source skips the value push, but i(false) still runs afterwards.
                    if (source != null) {
                        compositionState.q(source.value())
                    }
                    operation.i(false)
                }
            }
            16 -> (event as RoxVideoCompositionOperation).O = false
            17 -> (event as RoxVideoCompositionOperation).i(false)
            18 -> {
                val operation = event as RoxWatermarkOperation
                operation.I = true
                operation.flagAsDirty()
            }
            19 -> (event as StageView).invalidate()
            20 -> {
                val stageView = event as StageView
                val settings = manager.getState(LayerListSettings::class.java)
                // The background components are copied from the layer list settings before
                // refresh(false), so the refresh sees the new values.
                stageView.backgroundColorComponents = settings.R
                stageView.refresh(false)
            }
            21 -> (event as StageView).invalidate()
            22 -> (event as EditorActivity).U()
            23 -> (event as EditorActivity).Y()
            24 -> {
                val activity = event as EditorActivity
                val stateHandler = activity.stateHandler
                // historyIndex is 1 when I() on the main-menu config returns true and 0 otherwise;
                // it is the value passed to canUndo below.
                val historyIndex = if ((stateHandler.getStateModel(UiConfigMainMenu::class) as UiConfigMainMenu).I()) 1 else 0
                // Show the close alert unless the load state is broken or the history check fails.
                if (stateHandler.getStateModel(LoadState::class.java).sourceStatus != LoadState.SourceStatus.BROKEN
                        && stateHandler.getStateModel(HistoryState::class.java).canUndo(historyIndex)) {
                    // Confirming goes through BooleanCallbackHolder to RefreshEditorAfterPrompt.
                    // The message depends on the product: VESDK gets the video-editor close alert
                    // and any other product gets the image-editor one.
                    val prompt = ly.img.android.lannovo.ui.widgets.ConfirmCancelDialog(activity)
                    val onConfirm = RefreshEditorAfterPrompt(activity)
                    prompt.callback = ly.img.android.lannovo.ui.widgets.BooleanCallbackHolder(onConfirm)
                    val view: View = activity.J
                    prompt.show(view, null,
                            activity.getString(if (activity.getProduct() == ly.img.android.Product.VESDK)
                                R.string.lannovo_editor_text_closeVideoEditorAlert
                            else
                                R.string.lannovo_editor_text_closeImageEditorAlert), null, null)
                } else {
                    // S() runs directly without a prompt, for example when the source is BROKEN or
                    // canUndo(historyIndex) returns false.
                    activity.S()
                }
            }
            25 -> {
                val state = event as UiState
                // C is refreshed from the current menu item only when the tool stack changed.
                if (manager.hasState("UiStateMenu.TOOL_STACK_CHANGED")) {
                    val menu = manager.getState(UiStateMenu::class.java)
                    state.C = menu.currentItem.b()
                }
            }
            26 -> {
                val panel = event as AdjustmentToolPanel
                // Any one of the three history events posts the history task. A state revert also
                // posts a separate revert task, so a single callback can schedule both.
                if (manager.hasState("HistoryState.UNDO") || manager.hasState("HistoryState.REDO")
                        || manager.hasState("HistoryState.HISTORY_CREATED")) {
                    ThreadUtils.runOnMainThread(ly.img.android.lannovo.ui.panels.AdjustmentPanelHistoryTask(panel, manager))
                }
                if (manager.hasState("ColorAdjustmentSettings.STATE_REVERTED")) {
                    ThreadUtils.runOnMainThread(ly.img.android.lannovo.ui.panels.AdjustmentPanelTask(panel))
                }
            }
            27 -> (event as BrushToolPanel).j(manager.getState(HistoryState::class.java))
            28 -> (event as ColorOptionToolPanel).setPipetteColor()
            else -> (event as MenuToolPanel).t()
        }
    }
}
