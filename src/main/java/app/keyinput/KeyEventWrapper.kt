/*
 * Wraps a platform KeyEvent, with equality, hashing and text form all delegating to the wrapped
 * event.
 */
package app.keyinput

import android.view.KeyEvent

/**
 * A wrapper class for Android's KeyEvent.
 */
class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {

    /**
     * Any non-wrapper, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is KeyEventWrapper) {
            false
        } else {
            nativeKeyEvent == other.nativeKeyEvent
        }
    }

    override fun hashCode(): Int = nativeKeyEvent.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
