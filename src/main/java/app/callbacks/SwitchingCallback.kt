/*
 * Picks its behaviour by type. As a callback, type 0 calls onStarted on a Worker and any other
 * type calls onStopped. As a mapper, a nonzero type turns a Long count into whether it is greater
 * than one.
 */
package app.callbacks

import app.sticker.Worker
import events.ListenerSet
import transform.ValueMapper

class SwitchingCallback(val type: Int) : ValueMapper, ListenerSet.Callback {

    constructor(eventInfo: Worker.EventInfo?, type: Int) : this(type)

    override fun apply(p0: Any?): Any? {
        when(type) {
            0 -> {
                val list = p0 as List<*>
                val defaults = CaptureUseCase.DEFAULTS
                return null
            }
            else -> {
                val backStackEntryCount = (p0 as Long)

                // For example, a count of 2 maps to true, and a count of 1 or 0 maps to false.
                return backStackEntryCount > 1
            }

        }
    }

    override fun invoke(p0: Any?) {
        when(type) {
            0 -> {
                (p0 as Worker).onStarted()
            }
            else -> {
                (p0 as Worker).onStopped()
            }
        }
    }
}
