/*
 * A serializable text state with exactly two singleton values, idle and edited.
 */
package app.view

import java.io.Serializable

abstract class TextState : Serializable {
    object TextStateIdle : TextState()
    object TextStateEdited : TextState()
}
