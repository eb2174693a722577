package app.keyinput

import compose.modifierLocalOf

object KeyInputKey {
    /**
     * Defaults to null, so a node with no providing ancestor gets no parent.
     */
    val key = modifierLocalOf<KeyInputNode?> { null }
}
