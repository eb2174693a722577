package app.lifestyle.detail

import hv.e_2

// Every kind forwards the accepted value to the callback unchanged.
class IndexedConsumer(private val kind: Int, callback: Function1<*, Unit>) : e_2<Any?> {
    /** The callback takes the accepted value as the type it was written for. */
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as (Any?) -> Unit


    /**
     * Kinds 0 to 28 and any other value all run the same call, so the kind never changes what
     * happens; a null value reaches the callback as null.
     */
    override fun accept(o: Any?) = when (kind) {
        0  -> callback(o)
        1  -> callback(o)
        2  -> callback(o)
        3  -> callback(o)
        4  -> callback(o)
        5  -> callback(o)
        6  -> callback(o)
        7  -> callback(o)
        8  -> callback(o)
        9  -> callback(o)
        10 -> callback(o)
        11 -> callback(o)
        12 -> callback(o)
        13 -> callback(o)
        14 -> callback(o)
        15 -> callback(o)
        16 -> callback(o)
        17 -> callback(o)
        18 -> callback(o)
        19 -> callback(o)
        20 -> callback(o)
        21 -> callback(o)
        22 -> callback(o)
        23 -> callback(o)
        24 -> callback(o)
        25 -> callback(o)
        26 -> callback(o)
        27 -> callback(o)
        28 -> callback(o)
        else -> callback(o)
    }
}
