/*
 * Routes one callback to one of thirty fixed reactions chosen by the constructor's integer, in the
 * same way as EditorEventDispatcher, whose branches it complements. Each invoke casts context to
 * the type its branch expects. It then reacts either on every event or only when state reports
 * given string keys. Most branches act directly on the calling thread. Branches 8 and 9 hand sync
 * tasks to ThreadUtils.runOnMainThread, while branches 23 and 28 defer their work through
 * View.post or scheduleCallback. A wrong or null context makes the cast throw.
 */
package app.lannovo.events

import android.view.View
import app.editor.LayerListSyncTask
import app.editor.LoadStateSyncTask
import app.layer.TextSettings
import app.overlay.BrushRenderer
import app.overlay.TextLayer
import app.overlay.TextStickerRenderer
import app.lannovo.view.StageView
import app.playback.PlaybackCallbacks
import app.playback.StateManager
import views.StickerModel
import ly.img.android.lannovo.backend.decoder.sound.`$AudioCompositionPCMData_EventAccessor`
import ly.img.android.lannovo.backend.decoder.sound.`$AudioSourcePlayer_EventAccessor`
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.calls.RoxAdjustOperation
import ly.img.android.lannovo.backend.operator.calls.RoxCropMaskOperation
import ly.img.android.lannovo.backend.operator.calls.RoxLayerCombineOperation
import ly.img.android.lannovo.backend.operator.calls.RoxSharpnessOperation
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation
import ly.img.android.lannovo.backend.operator.calls.RoxWatermarkOperation
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * Dispatches state-change events to the handler selected by [dispatchId].
 */
class EditorEventDispatcherSecondary(val dispatchId: Int) :
    PlaybackCallbacks.PlaybackCallback {

    /**
     * fromUserAction is read directly only by branches 20 and 26 and is passed on unchanged by
     * branches 1 and 2.
     */
    override fun invoke(
        state: StateManager,
        context: Any?,
        fromUserAction: Boolean
    ) {
        when (dispatchId) {
            0 -> context as RefreshableView?

            1 -> `$AudioCompositionPCMData_EventAccessor`.a(
                state,
                context,
                fromUserAction
            )

            2 -> `$AudioSourcePlayer_EventAccessor`.c(
                state,
                context,
                fromUserAction
            )

            3 -> (context as BrushRenderer).applyShowState(
                state!!.getState(
                    EditorShowState::class.java
                )
            )

            4 -> {
                val layer = context as TextLayer
                val transformSettings: TransformSettings =
                    state!!.getState(
                        TransformSettings::class.java
                    )
                val flipped = transformSettings.v0()
                val spriteSettings = layer.spriteSettings
                // Unlike branch 3 of EditorEventDispatcher, this sync runs on every event without
                // checking TransformSettings.HORIZONTAL_FLIP. Y() is still called only when v0()
                // and z0() differ.
                if (flipped != spriteSettings.z0()) {
                    spriteSettings.Y()
                }
            }

            5 -> (context as TextStickerRenderer).update()

            6 -> {
                val layer = context as TextSettings
                // applyShowState runs only for EditorShowState.TRANSFORMATION, whereas branch 5 of
                // EditorEventDispatcher calls it on every event.
                if (state!!.hasState("EditorShowState.TRANSFORMATION")) {
                    layer.applyShowState(
                        state.getState(
                            EditorShowState::class.java
                        )
                    )
                }
            }

            7 -> (context as EditorShowState).z(
                state!!.getState(
                    LoadState::class.java
                )
            )

            8 -> {
                val layerList = context as LayerListSettings
                // The sync task receives the StateManager itself and is posted only for
                // EditorShowState.IMAGE_RECT events.
                if (state!!.hasState("EditorShowState.IMAGE_RECT")) {
                    ThreadUtils.runOnMainThread(
                        LayerListSyncTask(
                            layerList,
                            state
                        )
                    )
                }
            }

            9 -> {
                val transformSettings = context as TransformSettings
                // The sync task is posted only when LoadState.SOURCE_INFO is present and receives
                // both the settings and the StateManager.
                if (state!!.hasState("LoadState.SOURCE_INFO")) {
                    ThreadUtils.runOnMainThread(
                        LoadStateSyncTask(transformSettings, state)
                    )
                }
            }

            10 -> {
                val settings = context as VideoState
                settings.lastSeekTime = -1L
                settings.setSource(null)
            }

            11 -> (context as VideoState).w()

            12 -> (context as RoxAdjustOperation).flagAsDirty()

            13 -> (context as RoxCropMaskOperation).flagAsDirty()

            14 -> (context as RoxLayerCombineOperation).flagAsDirty()

            15 -> {
                val operation = context as RoxLayerCombineOperation
                // Any one of these five keys marks the operation dirty, while branch 14 marks the
                // same operation type dirty on every event.
                if (state!!.hasState("EditorShowState.CANVAS_MODE") ||
                    state.hasState("HistoryState.HISTORY_CREATED") ||
                    state.hasState("LayerListSettings.LAYER_LIST") ||
                    state.hasState("LayerListSettings.PREVIEW_DIRTY") ||
                    state.hasState("TransformSettings.TRANSFORMATION")
                ) {
                    operation.flagAsDirty()
                }
            }

            16 -> (context as RoxSharpnessOperation).flagAsDirty()

            17 -> {
                val operation = context as RoxVideoCompositionOperation
                // O is set to false only for LoadSettings.SOURCE events; this branch never sets it
                // back to true.
                if (state!!.hasState("LoadSettings.SOURCE")) {
                    operation.O = false
                }
            }

            18 -> (context as RoxVideoCompositionOperation).i(false)

            19 -> (context as RoxWatermarkOperation).flagAsDirty()

            20 -> {
                val view: RefreshableView = context as StageView
                // This is the counterpart of branch 0 of EditorEventDispatcher. Non-user events
                // deactivate the view, and no refresh follows.
                if (!fromUserAction) {
                    view.isActive = false
                }
            }

            // Branches 21 and 22 perform the same refresh(false).
            21 -> (context as StageView).refresh(false)

            22 -> (context as StageView).refresh(false)

            23 -> {
                val view: View = context as StickerModel
                // This is the same reset as branch 22 of EditorEventDispatcher, but it runs only
                // when EditorShowState.RESUME is present.
                if (state!!.hasState("EditorShowState.RESUME")) {
                    view.post { (view as StickerModel).run { started.set(false); pending.set(false); reset() } }
                }
            }

            24 -> (context as EditorActivity).finish()

            25 -> (context as EditorActivity).W()

            26 -> {
                val menu = context as UiStateMenu
                // Only non-user events call D(). Branch 25 of EditorEventDispatcher does the same
                // when no layer is selected.
                if (!fromUserAction) {
                    menu.D()
                }
            }

            27 -> (context as AdjustmentToolPanel).j(
                state!!.getState(
                    HistoryState::class.java
                )
            )

            // The panel is not touched here; it is scheduled with BrushSaveCallback, with 30 as
            // the first argument.
            28 -> state!!.scheduleCallback(
                30,
                context as BrushToolPanel,
                BrushSaveCallback
            )

            else -> (context as BrushToolPanel).k()
        }
    }

}
