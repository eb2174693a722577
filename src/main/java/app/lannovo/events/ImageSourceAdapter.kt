package app.lannovo.events

import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback

/**
 * Event table of the editor's render views (glview.GlRenderView, a [RefreshableView]): the view
 * stops rendering while the editor is paused and renders a new frame when it resumes
 * (EditorEventDispatcher 0, StateEventHandler 0). The init call only checks the view's type.
 */
class ImageSourceAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.RESUME" to EditorEventDispatcher(0),
        "EditorShowState.PAUSE" to StateEventHandler(0),
    )
    override val mainThreadCalls = HashMap<String, PlaybackCallback>()
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = EditorEventDispatcherSecondary(0)
}
