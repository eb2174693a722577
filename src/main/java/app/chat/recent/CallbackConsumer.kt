/*
 * Adapts a one-argument function into an e_2 consumer: accept passes each received value straight
 * to the stored callback. The kind number is kept on the instance, but the when in accept gives it
 * no effect on what happens.
 */
package app.chat.recent

import hv.e_2

class CallbackConsumer(
    @JvmField val kind: Int,
    callback: Function1<*, *>
) : e_2<Any?> {
    /** Any handler of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val callback = callback as (Any?) -> Unit

    override fun accept(data: Any?) {
        // Every branch, else included, makes the same call, so kind 3, kind 28 and kind 99 each
        // invoke callback(data) exactly once; a new kind needs a case only if it must behave
        // differently.
        when (kind) {
            0 -> callback(data)
            1 -> {
                callback(data)
            }

            2 -> {
                callback(data)
            }

            3 -> callback(data)
            4 -> callback(data)
            5 -> {
                callback(data)
            }

            6 -> callback(data)
            7 -> {
                callback(data)
            }

            8 -> {
                callback(data)
            }

            9 -> callback(data)
            10 -> callback(data)
            11 -> callback(data)
            12 -> {
                callback(data)
            }

            13 -> {
                callback(data)
            }

            14 -> {
                callback(data)
            }

            15 -> callback(data)
            16 -> {
                callback(data)
            }

            17 -> {
                callback(data)
            }

            18 -> {
                callback(data)
            }

            19 -> callback(data)
            20 -> {
                callback(data)
            }

            21 -> {
                callback(data)
            }

            22 -> callback(data)
            23 -> {
                callback(data)
            }

            24 -> {
                callback(data)
            }

            25 -> callback(data)
            26 -> {
                callback(data)
            }

            27 -> {
                callback(data)
            }

            28 -> {
                callback(data)
            }

            else -> {
                callback(data)
            }
        }
    }
}
