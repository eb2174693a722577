/*
 * Routes one callback interface to one of thirty fixed reactions: branches 0 through 28 and a
 * fallback. The reaction is chosen by the integer passed to the constructor, so an instance always
 * runs the same branch. On each invoke, context is cast to the type that branch expects, and state
 * is either queried with string keys through hasState or read with getState. Some branches act at
 * once on the calling thread. Others wrap their work in a task handed to
 * ThreadUtils.runOnMainThread. A context of the wrong type, or a null one, makes the cast throw,
 * so each registration must pair the right object with its dispatchId.
 */
package app.lannovo.events

import android.view.View
import app.layer.TextSettings
import app.overlay.BrushRenderer
import app.overlay.ShapeSettings
import app.overlay.ShapeTransformTask
import app.overlay.TextStickerRenderer
import app.lannovo.editor.EditorBackgroundExportTask
import app.lannovo.editor.EditorImageRectTask
import app.lannovo.editor.EditorReadyTask
import app.lannovo.editor.EditorSourceErrorTask
import app.lannovo.view.StageOverlapTask
import app.lannovo.view.StageOverlayInvalidTask
import app.lannovo.view.StagePreviewReadyTask
import app.lannovo.view.StageTransformTask
import app.lannovo.view.StageView
import app.playback.PlaybackCallbacks
import app.playback.StateManager
import views.StickerModel
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.decoder.sound.`$AudioSourcePlayer_EventAccessor`
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.preview.GlFilterOperation
import ly.img.android.lannovo.backend.operator.calls.RoxCropMaskOperation
import ly.img.android.lannovo.backend.operator.calls.RoxFilterOperation
import ly.img.android.lannovo.backend.operator.calls.RoxLayerCombineOperation
import ly.img.android.lannovo.backend.operator.calls.RoxScreenOperation
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation
import ly.img.android.lannovo.backend.operator.calls.RoxWatermarkOperation
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionToolPanel
import ly.img.android.lannovo.ui.panels.MenuToolPanel
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * Dispatches state-change events to the handler selected by [dispatchId].
 */
class EditorEventDispatcher(val dispatchId: Int) :
    PlaybackCallbacks.PlaybackCallback {

    /**
     * fromUserAction is read directly only by branches 0 and 25 and is passed on unchanged by
     * branch 1. Every other branch ignores it.
     */
    override fun invoke(
        state: StateManager,
        context: Any?,
        fromUserAction: Boolean
    ) {
        when (dispatchId) {
            0 -> {
                val view = context as RefreshableView
                // Only events not flagged as user actions activate the view and call
                // refresh(true); user-driven events leave it untouched. Branch 20 of
                // EditorEventDispatcherSecondary is the counterpart that sets isActive back to
                // false.
                if (!fromUserAction) {
                    view.isActive = true
                    view.refresh(true)
                }
            }

            1 -> `$AudioSourcePlayer_EventAccessor`.b(
                state,
                context,
                fromUserAction
            )

            2 -> {
                val renderer = context as BrushRenderer
                // applyState runs only when the pending state reports dirty, so a clean pending
                // state causes no work. getPendingState is called twice, once for the check and
                // once for the argument.
                if (renderer.getPendingState().isDirty()) {
                    renderer.applyState(renderer.getPendingState())
                }
            }

            3 -> {
                val shape = context as ShapeSettings
                // The two checks are independent. An event carrying both keys posts the transform
                // task and also runs the flip sync on the calling thread, without waiting for the
                // posted task.
                if (state!!.hasState("EditorShowState.TRANSFORMATION")) {
                    ThreadUtils.runOnMainThread(
                        ShapeTransformTask(
                            shape,
                            state
                        )
                    )
                }
                if (state.hasState("TransformSettings.HORIZONTAL_FLIP")) {
                    val transformSettings: TransformSettings =
                        state.getState(
                            TransformSettings::class.java
                        )
                    val flipped = transformSettings.v0()
                    val spriteSettings = shape.spriteSettings
                    // Y() is called only when v0() of the TransformSettings and z0() of the sprite
                    // settings disagree, for example true against false. Equal values skip the
                    // call.
                    if (flipped != spriteSettings.z0()) {
                        spriteSettings.Y()
                    }
                }
            }

            4 -> {
                val renderer = context as TextStickerRenderer
                // With suppressAnimation false and a visible renderer, updateVisibility(true,
                // true) is called. With suppressAnimation true and a visible renderer, the flag is
                // cleared and updateVisibility(true, false) is called, so the next such event
                // takes the first branch. An invisible renderer always takes the second branch,
                // and update() follows in every case.
                if (!renderer.suppressAnimation && renderer.isVisible) {
                    renderer.updateVisibility(true, true)
                } else {
                    renderer.suppressAnimation = false
                    renderer.updateVisibility(renderer.isVisible, false)
                }
                renderer.update()
            }

            // The current EditorShowState is applied whatever key changed. Branch 6 of
            // EditorEventDispatcherSecondary makes the same call only for
            // EditorShowState.TRANSFORMATION.
            5 -> (context as TextSettings).applyShowState(
                state!!.getState(
                    EditorShowState::class.java
                )
            )

            6 -> (context as EditorShowState).z(
                state!!.getState(
                    LoadState::class.java
                )
            )

            7 -> (context as LayerListSettings).R(
                state!!.getState(
                    EditorShowState::class.java
                )
            )

            8 -> (context as TransformSettings).F0(
                state!!.getState(
                    LoadState::class.java
                )
            )

            9 -> {
                val videoState = context as VideoState
                VideoState.J(videoState)
                videoState.M = true
                if (videoState.I != 0L) {
                    videoState.I = 0L
                    videoState.dispatchEvent("VideoState.PRESENTATION_TIME", false)
                }
            }

            10 -> (context as VideoState).w()

            11 -> context as GlFilterOperation?

            12 -> (context as RoxCropMaskOperation).flagAsDirty()

            13 -> {
                val operation = context as RoxFilterOperation
                // Either FilterSettings key is enough to mark the operation dirty; events without
                // them leave it untouched.
                if (state!!.hasState("FilterSettings.FILTER") ||
                    state.hasState("FilterSettings.INTENSITY")
                ) {
                    operation.flagAsDirty()
                }
            }

            14 -> (context as RoxLayerCombineOperation).flagAsDirty()

            15 -> {
                val operation = context as RoxScreenOperation
                if (state!!.hasState("EditorShowState.PREVIEW_DIRTY")) {
                    operation.flagAsDirty()
                }
            }

            16 -> {
                val operation = context as RoxVideoCompositionOperation
                // i(true) runs on every event. The call to y(0L) on the result of g() follows only
                // when L is true and h() returns false.
                operation.i(true)
                if (operation.L && !operation.h()) {
                    operation.g().y(0L)
                }
            }

            17 -> {
                val operation = context as RoxVideoCompositionOperation
                if (operation.L) {
                    // M++ passes the current M and then increments it. With M at 5,
                    // framesDurationInNano(5, c()) is stored in K and M becomes 6, so successive
                    // events step forward one index each. While L is false, nothing changes.
                    operation.K = VideoSource.framesDurationInNano(
                        operation.M++,
                        operation.c()
                    )
                    operation.flagAsDirty()
                }
            }

            // The operation is not touched here; it is scheduled with the j_2.a callback, with
            // 1000 as the first argument.
            18 -> state!!.scheduleCallback(
                1000,
                context as RoxVideoCompositionOperation,
                ly.img.android.lannovo.backend.operator.rox.j_2.a
            )

            19 -> context as RoxWatermarkOperation?

            20 -> {
                val asset = context as StageView
                // Each key below is tested separately, so one event can trigger several actions in
                // this order. The overlay, transform, overlap and preview-ready work is only
                // posted to the main thread. The background color, frame rate, layer sizes and
                // refresh are applied on the calling thread.
                if (state!!.hasState("EditorShowState.UI_OVERLAY_INVALID")) {
                    ThreadUtils.runOnMainThread(
                        StageOverlayInvalidTask(
                            asset
                        )
                    )
                }
                if (state.hasState("LayerListSettings.BACKGROUND_COLOR")) {
                    val layerListSettings: LayerListSettings =
                        state.getState(
                            LayerListSettings::class.java
                        )
                    // refresh(false) can run twice in one event: once here after the background
                    // color, and again below if a transformation, layer or preview key is also
                    // present.
                    asset.backgroundColor = layerListSettings.R
                    asset.refresh(false)
                }
                if (state.hasState("LoadState.SOURCE_INFO")) {
                    val loadState: LoadState =
                        state.getState(
                            LoadState::class.java
                        )
                    val source: VideoSource? =
                        loadState.o()
                    // frameRate is updated only when both the source from o() and its format info
                    // are non-null; otherwise the previous rate stays.
                    if (source != null) {
                        val format: VideoSource.FormatInfo? =
                            source.fetchFormatInfo()
                        if (format != null) {
                            asset.frameRate = format.frameRate.toFloat()
                        }
                    }
                }
                if (state.hasState("EditorShowState.TRANSFORMATION")) {
                    ThreadUtils.runOnMainThread(
                        StageTransformTask(
                            asset,
                            state
                        )
                    )
                }
                if (state.hasState("LayerListSettings.LAYER_LIST")) {
                    // updateLayerSizes runs before the combined refresh check below, so a
                    // LAYER_LIST event refreshes with the new sizes.
                    asset.updateLayerSizes()
                }
                if (state.hasState("EditorShowState.STAGE_OVERLAP")) {
                    ThreadUtils.runOnMainThread(
                        StageOverlapTask(
                            asset
                        )
                    )
                }
                // Any one of these five keys is enough for a single refresh(false).
                if (state.hasState("EditorShowState.TRANSFORMATION") ||
                    state.hasState("EditorShowState.PREVIEW_DIRTY") ||
                    state.hasState("LayerListSettings.LAYER_LIST") ||
                    state.hasState("LayerListSettings.PREVIEW_DIRTY") ||
                    state.hasState("TransformSettings.CROP_RECT_TRANSLATE")
                ) {
                    asset.refresh(false)
                }
                if (state.hasState("EditorShowState.PREVIEW_IS_READY")) {
                    ThreadUtils.runOnMainThread(
                        StagePreviewReadyTask(
                            asset
                        )
                    )
                }
            }

            21 -> {
                val v = context as StageView
                // Layer sizes are recomputed before refresh so that the redraw uses them.
                v.updateLayerSizes()
                v.refresh(false)
            }

            22 -> {
                val view: View = context as StickerModel
                // post defers the work to the view's message queue. Inside it, started and pending
                // are both cleared before reset() runs.
                view.post { (view as StickerModel).run { started.set(false); pending.set(false); reset() } }
            }

            23 -> {
                val activity = context as EditorActivity
                // The four checks are independent. One event can hand several tasks to
                // runOnMainThread, and they are handed over in the order written here.
                if (state!!.hasState("LoadState.SOURCE_IS_BROKEN") ||
                    state.hasState("LoadState.SOURCE_IS_UNSUPPORTED")
                ) {
                    ThreadUtils.runOnMainThread(EditorSourceErrorTask(activity))
                }
                if (state.hasState("LoadState.IS_READY")) {
                    ThreadUtils.runOnMainThread(EditorReadyTask(activity))
                }
                if (state.hasState("EditorShowState.IMAGE_RECT") ||
                    state.hasState("UiStateMenu.LEAVE_TOOL")
                ) {
                    ThreadUtils.runOnMainThread(EditorImageRectTask(activity))
                }
                if (state.hasState("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
                    ThreadUtils.runOnMainThread(EditorBackgroundExportTask(activity))
                }
                if (state.hasState("UiStateMenu.SAVE_CLICKED")) {
                    try {
                        // The orientation is locked and N is queued only when Q(activity) returns
                        // true. A NoClassDefFoundError thrown in this block is caught and nothing
                        // further happens.
                        if (EditorActivity.Q(activity)) {
                            // Lock the current orientation while saving.
                            activity.requestedOrientation = 14
                            (ThreadUtils.currentInstance.value as ThreadUtils).addTask(activity.N)
                        }
                    } catch (e: NoClassDefFoundError) {
                    }
                }
            }

            24 -> (context as EditorActivity).Y()

            25 -> {
                val menu = context as UiStateMenu
                // Only non-user events sync the menu. When P is set, its tool is opened. When P
                // has no tool id, nothing happens. When P is null, D() is called.
                if (!fromUserAction) {
                    val listSettings: LayerListSettings =
                        state!!.getState(
                            LayerListSettings::class.java
                        )
                    val selected = listSettings.P
                    if (selected != null) {
                        val toolId = selected.getToolId()
                        if (toolId != null) {
                            menu.openTool(toolId)
                        }
                    } else {
                        menu.D()
                    }
                }
            }

            26 -> (context as AdjustmentToolPanel).k()

            27 -> (context as BrushToolPanel).j(
                state!!.getState(
                    HistoryState::class.java
                )
            )

            28 -> {
                val panel = context as ColorOptionToolPanel
                // The pipette task is posted only for events carrying ColorPipetteState.COLOR.
                if (state!!.hasState("ColorPipetteState.COLOR")) {
                    ThreadUtils.runOnMainThread(
                        ly.img.android.lannovo.ui.panels.ColorOptionPipetteTask(panel)
                    )
                }
            }

            else -> {
                // This fallback is reached for any dispatchId outside 0 to 28, including negative
                // ones, so the context must then be a MenuToolPanel.
                val panel = context as MenuToolPanel
                // defaultEnabled is set before the refilter, so this block runs at most once per
                // panel. If quickOptionItems is null at that moment, it is not retried later.
                if (!panel.defaultEnabled) {
                    panel.defaultEnabled = true
                    val items = panel.quickOptionItems
                    if (items != null) {
                        items.refilter()
                        val adapter = panel.quickOptionAdapter
                        if (adapter != null) {
                            // updateItems runs on the adapter before needsRefresh is set.
                            adapter.updateItems()
                            adapter.needsRefresh = true
                        }
                    }
                }
            }
        }
    }

}
