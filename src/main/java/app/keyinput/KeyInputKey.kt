package app.keyinput

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.modifier.modifierLocalOf

object KeyInputKey {
    /**
     * Defaults to null, so a node with no providing ancestor gets no parent.
     */
    val key = modifierLocalOf<KeyInputNode?> { null }
}

/** The modifier local under which a focus modifier hands its state to the nodes inside it. */
object FocusStateKeys {
    val key = modifierLocalOf<FocusState?> { null }
}
