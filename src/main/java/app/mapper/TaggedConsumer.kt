/*
 * Passes each accepted value to the action; every tag range makes the same call, so the tag never
 * changes the behavior.
 */
package app.mapper

import io.reactivex.rxjava3.functions.Consumer

class TaggedConsumer(val tag: Int, val action: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(t: Any) {
        when (tag) {
            in 0..2 -> action(t)
            in 3..6 -> action(t)
            in 7..10 -> action(t)
            else -> action(t)
        }
    }
}
