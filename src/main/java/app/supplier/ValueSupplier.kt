package app.supplier

import yt.ChatEventData
import java.util.concurrent.Callable

/**
 * Supplies the value a completed step turns into, picked by kind. Kind 2: the messages of the
 * shared media page [source] that was just stored.
 */
class ValueSupplier<T>(private val kind: Int, private val source: Any?) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (kind) {
        2 -> (source as ChatEventData).data
        else -> throw IllegalArgumentException("ValueSupplier kind $kind")
    } as T
}
