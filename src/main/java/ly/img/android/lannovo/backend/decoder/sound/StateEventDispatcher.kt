/*
 * Routes one state event to a fixed handler chosen by the integer kind given at construction. On
 * each call the untyped obj is cast to the type that handler expects, so a kind paired with the
 * wrong object fails with a ClassCastException. Most branches call stateManager.hasState for each
 * event name they care about and act only for those, either directly or by posting a task to the
 * main thread with ThreadUtils.runOnMainThread. The sync argument matters only for kinds 14 and
 * 20, and the first two kinds hand the work to generated accessors.
 */
package ly.img.android.lannovo.backend.decoder.sound

import android.content.pm.ActivityInfo
import app.editor.EditorShowStateAdapter
import app.editor.TransformSyncTask
import app.playback.PlaybackCallbacks
import app.playback.StateManager
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.calls.RoxAdjustOperation
import ly.img.android.lannovo.backend.operator.calls.RoxCropMaskOperation
import ly.img.android.lannovo.backend.operator.calls.RoxLayerCombineOperation
import ly.img.android.lannovo.backend.operator.calls.RoxLoadOperation
import ly.img.android.lannovo.backend.operator.calls.RoxSharpnessOperation
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation
import ly.img.android.lannovo.backend.operator.calls.RoxWatermarkOperation
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.MenuToolPanel
import ly.img.android.lannovo.utils.ThreadUtils
import menu.MenuSelectionTask
import menu.MenuSourceTask
import app.overlay.BrushRenderer
import overlay.BrushTransformTask
import overlay.ShapeAspectTask
import overlay.ShapeRotationTask
import app.overlay.ShapeSettings
import app.overlay.TextLayer
import app.lannovo.view.StageView

/**
 * Dispatches a state event to the handler selected by [kind].
 */
class StateEventDispatcher(val kind: Int) : PlaybackCallbacks.PlaybackCallback {
  override fun invoke(stateManager: StateManager, obj: Any?, sync: Boolean) {
    when (kind) {
    // Kinds 0 and 1 pass the arguments through unchanged, including sync, to the accessor that
    // handles that class's events.
    0-> `$AudioCompositionPCMData_EventAccessor`.handleEvent(stateManager, obj, sync)
    1-> `$AudioSourcePlayer_EventAccessor`.handleEvent(stateManager, obj, sync)
    2-> {
      val renderer = obj as BrushRenderer
      if (stateManager.hasState("EditorShowState.TRANSFORMATION")) {
        // The transformation update runs on the main thread; the layer cancel below runs on the
        // calling thread.
        ThreadUtils.runOnMainThread(BrushTransformTask(renderer, stateManager))
      }
      // A cancel event removes the current layer only when that layer reports itself cancelable,
      // so a layer that is not cancelable stays.
      if (stateManager.hasState("EditorShowState.CANCELED_LAYER_EVENT") && renderer.getCurrentLayer().isCancelable()) {
        renderer.cancelLayer(renderer.getCurrentLayer())
      }
    }
    3-> (obj as TextLayer).updateTransformation(stateManager.getStateModel(EditorShowState::class.java))
    4-> {
      val shapeSettings = obj as ShapeSettings
      if (stateManager.hasState("EditorShowState.TRANSFORMATION")) {
        // Unlike kind 3, the transformation is applied here only when the TRANSFORMATION event is
        // present. Aspect and rotation changes are posted to the main thread as separate tasks,
        // and one call can schedule both.
        shapeSettings.updateTransformation(stateManager.getStateModel(EditorShowState::class.java))
      }
      if (stateManager.hasState("TransformSettings.ASPECT")) {
        ThreadUtils.runOnMainThread(ShapeAspectTask(shapeSettings))
      }
      if (stateManager.hasState("TransformSettings.ROTATION")) {
        ThreadUtils.runOnMainThread(ShapeRotationTask(shapeSettings))
      }
    }
    // Defers the state through postCall with EditorShowStateAdapter.delayedCallback rather than
    // handling it right away; kind 6 reuses the same deferral for reverted transforms.
    5-> stateManager.postCall(30, obj as EditorShowState, EditorShowStateAdapter.delayedCallback)
    6-> {
      val state = obj as EditorShowState
      // Either a rotation or a horizontal flip triggers the same single sync task, so it runs at
      // most once per event.
      if (stateManager.hasState("TransformSettings.ROTATION") || stateManager.hasState("TransformSettings.HORIZONTAL_FLIP")) {
        ThreadUtils.runOnMainThread(TransformSyncTask(state, stateManager))
      }
      if (stateManager.hasState("EditorShowState.CHANGE_SIZE") || stateManager.hasState("LoadState.SOURCE_INFO")) {
        // Image size is recomputed from the LoadState model after a size change or new source
        // info.
        state.updateImageSize(stateManager.getStateModel(LoadState::class.java))
      }
      if (stateManager.hasState("TransformSettings.STATE_REVERTED")) {
        stateManager.postCall(30, state, EditorShowStateAdapter.delayedCallback)
      }
    }
    7-> (obj as LoadState).updateFromEditorShowState(stateManager.getState(EditorShowState::class.java))
    8-> (obj as VideoCompositionSettings).needsReload = true
    9-> (obj as VideoState).updateTrimRange()
    10-> {
      val state = obj as VideoState
      if (stateManager.hasState("LoadSettings.SOURCE")) {
        // A new source clears the last seek position to -1 and drops the current source.
        state.lastSeekTime = -1L
        state.setSource(null)
      }
      // Any of the four trim bounds or new source info recomputes the trim range.
      if (stateManager.hasState("TrimSettings.START_TIME") || stateManager.hasState("TrimSettings.END_TIME")
        || stateManager.hasState("TrimSettings.MIN_TIME") || stateManager.hasState("TrimSettings.MAX_TIME")
        || stateManager.hasState("LoadState.SOURCE_INFO")) {
        state.updateTrimRange()
      }
      if (stateManager.hasState("EditorSaveState.EXPORT_START")) {
        VideoState.stopPlayback(state)
        state.isExporting = true
        // The presentation time is reset to 0 and its event is dispatched only if it was not
        // already 0, so no redundant event is sent.
        if (state.presentationTime != 0L) {
          state.presentationTime = 0L
          state.dispatchEvent("VideoState.PRESENTATION_TIME", false)
        }
      }
    }
    11-> {
      val operation = obj as RoxAdjustOperation
      if (stateManager.hasState("ColorAdjustmentSettings.PREVIEW_DIRTY")) {
        operation.flagAsDirty()
      }
    }
    12-> {
      val operation = obj as RoxCropMaskOperation
      if (stateManager.hasState("TransformSettings.ASPECT") || stateManager.hasState("ProgressState.EXPORT_START")) {
        operation.flagAsDirty()
      }
    }
    13-> (obj as RoxLayerCombineOperation).flagAsDirty()
    14-> {
      val operation = obj as RoxLoadOperation
      // The source is invalidated only for an asynchronous dispatch; a synchronous one leaves it
      // untouched.
      if (!sync) {
        operation.invalidateSource()
      }
    }
    15-> {
      val operation = obj as RoxSharpnessOperation
      if (stateManager.hasState("ColorAdjustmentSettings.SHARPNESS")) {
        operation.flagAsDirty()
      }
    }
    16-> (obj as RoxVideoCompositionOperation).updateComposition(false)
    17-> (obj as RoxVideoCompositionOperation).updateComposition(false)
    18-> {
      val operation = obj as RoxWatermarkOperation
      // Clears the cached image and load flag, then marks the operation for reload and redraw.
      operation.watermarkImage = null
      operation.isWatermarkLoaded = false
      operation.needsReload = true
      operation.flagAsDirty()
    }
    19-> (obj as StageView).resetZoom()
    20-> {
      val view = obj as StageView
      // The resize is applied only when dispatched asynchronously, like kind 14.
      if (!sync) {
        view.sizeChanged = true
        view.updateSize(true)
      }
    }
    21-> {
      val view = obj as StageView
      val loadState = stateManager.getStateModel(LoadState::class.java)
      val source = loadState.videoSource
      // The frame rate is set only when both a video source and its format info exist; otherwise
      // the view keeps its current rate.
      if (source != null) {
        val info = source.fetchFormatInfo()
        if (info != null) {
          view.setFrameRate(info.frameRate.toFloat())
        }
      }
    }
    22-> {
      val activity = obj as EditorActivity
      try {
        // If the check throws NoClassDefFoundError, the error is swallowed and the orientation
        // stays unlocked.
        if (EditorActivity.shouldLockOrientation(activity)) {
          activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
          // The orientation task is queued on the current ThreadUtils instance, not posted to the
          // main thread.
          ThreadUtils.currentInstance.value.addTask(activity.orientationTask)
        }
      } catch (e: NoClassDefFoundError) {
      }
    }
    23-> (obj as EditorActivity).onStateChanged()
    24-> (obj as EditorActivity).menuState.setLocked(false)
    25-> {
      val menu = obj as UiStateMenu
      if (stateManager.hasState("LoadSettings.SOURCE")) {
        // The source and selected-layer updates are separate main-thread tasks, so both can be
        // queued by one event.
        ThreadUtils.runOnMainThread(MenuSourceTask(menu))
      }
      if (stateManager.hasState("LayerListSettings.SELECTED_LAYER")) {
        ThreadUtils.runOnMainThread(MenuSelectionTask(menu, stateManager))
      }
    }
    26-> (obj as AdjustmentToolPanel).updateHistoryButtons(stateManager.getStateModel(HistoryState::class.java))
    27-> (obj as BrushToolPanel).updateColor()
    28-> (obj as BrushToolPanel).updateLayer()
    else -> (obj as MenuToolPanel).refresh()
  }
  }
}
