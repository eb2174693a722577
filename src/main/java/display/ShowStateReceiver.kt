package display

import ly.img.android.lannovo.backend.model.state.EditorShowState

/** Something of the editor that follows the stage's show state (its transformation and image rect). */
interface ShowStateReceiver {
    fun applyShowState(showState: EditorShowState)
}
