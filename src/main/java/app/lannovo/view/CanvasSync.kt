package app.lannovo.view

import app.lannovo.events.EditorEventDispatcher
import app.lannovo.events.EditorEventDispatcherSecondary
import app.lannovo.events.StateEventHandler
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import app.playback.StateManager
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher
import ly.img.android.lannovo.backend.decoder.sound.b_2
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * Event table of the [StageView]: the stage redraws when the preview, the layer list or the crop
 * moves, takes the background colour, the frame rate and its new size, follows the stage
 * transformation, refits the image when the controls over it change and stops rendering while
 * the editor is paused. The init call (EditorEventDispatcher 20) applies every state that holds
 * when the stage registers.
 */
class CanvasSync : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.PAUSE" to EditorEventDispatcherSecondary(20),
        "EditorShowState.PREVIEW_DIRTY" to EditorEventDispatcherSecondary(21),
        "LayerListSettings.PREVIEW_DIRTY" to EditorEventDispatcherSecondary(22),
        "TransformSettings.CROP_RECT_TRANSLATE" to b_2(18),
        "LayerListSettings.LAYER_LIST" to EditorEventDispatcher(21),
        "LayerListSettings.BACKGROUND_COLOR" to StateEventHandler(20),
        "EditorShowState.CHANGE_SIZE" to StateEventDispatcher(20),
        "LoadState.SOURCE_INFO" to StateEventDispatcher(21),
    )
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to b_2(17),
        "EditorShowState.UI_OVERLAY_INVALID" to StateEventHandler(19),
        "EditorShowState.PREVIEW_IS_READY" to StateEventHandler(21),
        "EditorShowState.STAGE_OVERLAP" to StateEventDispatcher(19),
        // The export renders through the stage: a frame is asked once the save has started. The
        // ask is posted behind the start, which sets the stage's background rendering only after
        // this event; a frame drawn before that would draw the preview and never start the export.
        "EditorSaveState.EXPORT_START" to object : PlaybackCallback {
            override fun invoke(stateManager: StateManager, optData: Any?, shouldNotify: Boolean) =
                ThreadUtils.d(Runnable { (optData as StageView).refresh(false) })
        },
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = EditorEventDispatcher(20)
}
