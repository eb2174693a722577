package app.sticker

import app.lannovo.events.EditorEventDispatcher
import app.lannovo.events.EditorEventDispatcherSecondary
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback

/**
 * Event table of the filter preview's GL view (views.StickerModel): when the editor resumes, the
 * view is set up anew on its own thread (EditorEventDispatcher 22; the init call,
 * EditorEventDispatcherSecondary 23, does the same while the editor is resuming).
 */
class StickerModelAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.RESUME" to EditorEventDispatcher(22),
    )
    override val mainThreadCalls = HashMap<String, PlaybackCallback>()
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = EditorEventDispatcherSecondary(23)
}
