package postview

import app.view.TextState

/** A feed row's text states under the names the post listener sets them by: cut (edited) or whole (idle). */
object PostTextState {
    val Edited: TextState = TextState.TextStateEdited
    val Idle: TextState = TextState.TextStateIdle
}
