package app.callbacks2

import hv.e_2

class SwitchConsumer2(private val kind: Int, callback: Function1<*, *>) : e_2<Any?> {
    /** Any handler of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as (Any?) -> Unit

    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                callback(obj)
            }

            1 -> {
                callback(obj)
            }

            2 -> {
                callback(obj)
            }

            3 -> {
                callback(obj)
            }

            4 -> {
                callback(obj)
            }

            5 -> {
                callback(obj)
            }

            6 -> {
                callback(obj)
            }

            7 -> {
                callback(obj)
            }

            8 -> {
                callback(obj)
            }

            9 -> {
                callback(obj)
            }

            10 -> {
                callback(obj)
            }

            11 -> {
                callback(obj)
            }

            12 -> {
                callback(obj)
            }

            13 -> {
                callback(obj)
            }

            14 -> {
                callback(obj)
            }

            15 -> {
                callback(obj)
            }

            16 -> {
                callback(obj)
            }

            17 -> {
                callback(obj)
            }

            18 -> {
                callback(obj)
            }

            19 -> {
                callback(obj)
            }

            20 -> {
                callback(obj)
            }

            21 -> {
                callback(obj)
            }

            22 -> {
                callback(obj)
            }

            23 -> {
                callback(obj)
            }

            24 -> {
                callback(obj)
            }

            25 -> {
                callback(obj)
            }

            26 -> {
                callback(obj)
            }

            27 -> {
                callback(obj)
            }

            28 -> {
                callback(obj)
            }

            else -> {
                callback(obj)
            }
        }
    }
}
