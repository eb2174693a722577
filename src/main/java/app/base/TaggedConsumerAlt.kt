/*
 * Lets a plain function serve as an hv.e_2 consumer of nullable values, with kind and handler set
 * once at construction. Every accept call hands the incoming value, null or not, straight to the
 * handler in the caller's thread, and any exception it throws reaches the caller.
 */
package app.base

// Every kind forwards the value to the handler unchanged.
internal class TaggedConsumerAlt(private val kind: Int, private val handler: (Any?) -> Unit) : hv.e_2<Any?> {
    override fun accept(value: Any?) {
        // Branches cover kinds 0 through 28; negative or larger kinds reach else, so no int value
        // is rejected.
        when (kind) {
            28 -> handler(value)
            27 -> handler(value)
            26 -> handler(value)
            25 -> handler(value)
            24 -> handler(value)
            23 -> handler(value)
            22 -> handler(value)
            21 -> handler(value)
            20 -> handler(value)
            19 -> handler(value)
            18 -> handler(value)
            17 -> handler(value)
            16 -> handler(value)
            15 -> handler(value)
            14 -> handler(value)
            13 -> handler(value)
            12 -> handler(value)
            11 -> handler(value)
            10 -> handler(value)
            9 -> handler(value)
            8 -> handler(value)
            7 -> handler(value)
            6 -> handler(value)
            5 -> handler(value)
            4 -> handler(value)
            3 -> handler(value)
            2 -> handler(value)
            1 -> handler(value)
            0 -> handler(value)
            else -> handler(value)
        }
    }
}
