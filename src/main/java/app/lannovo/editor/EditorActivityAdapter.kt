package app.lannovo.editor

import app.lannovo.events.EditorEventDispatcher
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import app.playback.StateManager
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher
import ly.img.android.lannovo.ui.activity.EditorActivity

/**
 * Event table of the editor screen: each state event runs its task on the main thread; the init
 * call replays the states that hold when the screen attaches (EditorEventDispatcher 23).
 */
class EditorActivityAdapter : PlaybackCallbacks {
    private class TaskCall(val task: (EditorActivity) -> Runnable) : PlaybackCallback {
        override fun invoke(stateManager: StateManager, optData: Any?, shouldNotify: Boolean) =
            task(optData as EditorActivity).run()
    }

    override val synchronyCalls = HashMap<String, PlaybackCallback>()
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "LoadState.SOURCE_IS_BROKEN" to TaskCall(::EditorSourceErrorTask),
        "LoadState.SOURCE_IS_UNSUPPORTED" to TaskCall(::EditorSourceErrorTask),
        "LoadState.IS_READY" to TaskCall(::EditorReadyTask),
        "EditorShowState.IMAGE_RECT" to TaskCall(::EditorImageRectTask),
        "UiStateMenu.LEAVE_TOOL" to TaskCall(::EditorImageRectTask),
        "EditorSaveState.EXPORT_START_IN_BACKGROUND" to TaskCall(::EditorBackgroundExportTask),
        "UiStateMenu.SAVE_CLICKED" to StateEventDispatcher(22),
        // The title bar's (or the back key's) accept keeps the open tool's changes and goes back; cancel takes them back.
        "UiStateMenu.ACCEPT_CLICKED" to TaskCall { activity -> Runnable { activity.menuState.leaveTool(false) } },
        "UiStateMenu.CANCEL_CLICKED" to TaskCall { activity -> Runnable { activity.menuState.leaveTool(true) } },
        // Cancel on the start tool closes the editor, after asking when there are edits (StateEventHandler 24).
        "UiStateMenu.CLOSE_CLICKED" to app.lannovo.events.StateEventHandler(24),
    )
    override val initCall: PlaybackCallback = EditorEventDispatcher(23)
}
