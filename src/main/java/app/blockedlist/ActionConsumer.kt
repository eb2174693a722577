/*
 * Adapts a Kotlin function to the RxJava Consumer interface, so it can be passed wherever a
 * Consumer is expected, such as a subscribe or doOnSubscribe call.
 */
package app.blockedlist

import io.reactivex.functions.Consumer

/**
 * The type code is kept per instance, and the handler is called once for each call to accept, with
 * the same value.
 */
class ActionConsumer<T>(
    private val type: Int,
    private val handler: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        // every type forwards the value to the handler
        when (type) {

            0 -> handler(t)
            1 -> handler(t)
            2 -> handler(t)
            3 -> handler(t)
            4 -> handler(t)
            5 -> handler(t)
            6 -> handler(t)
            7 -> handler(t)
            8 -> handler(t)
            9 -> handler(t)
            10 -> handler(t)
            11 -> handler(t)
            12 -> handler(t)
            13 -> handler(t)
            14 -> handler(t)
            15 -> handler(t)
            16 -> handler(t)
            17 -> handler(t)
            18 -> handler(t)
            19 -> handler(t)
            20 -> handler(t)
            21 -> handler(t)
            22 -> handler(t)
            23 -> handler(t)
            24 -> handler(t)
            25 -> handler(t)
            26 -> handler(t)
            27 -> handler(t)
            28 -> handler(t)

            else -> handler(t)
        }
    }
}
