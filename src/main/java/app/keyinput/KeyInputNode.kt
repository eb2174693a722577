package app.keyinput

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.Modifier

/** A modifier element that passes key events on to its parent [KeyInputNode]. */
class KeyInputNode : ModifierLocalConsumer, ModifierLocalProvider<KeyInputNode?>, Modifier.Element {

    /**
     * Provides itself under the key, so nested nodes read this node as their parent.
     */
    override val value: KeyInputNode
        get() = this

    var focusState: FocusState? = null
    var parent: KeyInputNode? = null

    /**
     * The key under which this node is provided to its children.
     */
    override val key: ProvidableModifierLocal<KeyInputNode?>
        get() = KeyInputKey.key

    /**
     * Without a parent the event is reported as not consumed.
     */
    fun onPreKeyEvent(keyEvent: KeyEvent): Boolean = parent?.onPreKeyEvent(keyEvent) ?: false

    /**
     * Passes the key event on to the parent node; returns true only if it was consumed there.
     */
    fun onKeyEvent(keyEvent: KeyEvent): Boolean = parent?.onKeyEvent(keyEvent) == true

    /**
     * Both fields stay null until the first update and are re-read on each later one.
     */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        focusState = with(scope) { FocusStateKeys.key.current }
        parent = with(scope) { KeyInputKey.key.current }
    }
}
