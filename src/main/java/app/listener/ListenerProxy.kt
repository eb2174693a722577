/*
 * Passes each accepted value to a listener assigned later, and throws NullPointerException while
 * none is set.
 */
package app.listener

import app.callback.ValueCallback

class ListenerProxy<T> : ValueCallback<T> {
    @JvmField
    var listener: ValueCallback<T>? = null

    override fun accept(t: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(t)
    }
}
