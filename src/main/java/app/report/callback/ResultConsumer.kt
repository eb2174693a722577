package app.report.callback

import hv.e_2

/**
 * Passes every accepted value on to [callback]; [kind] identifies the call site.
 */
class ResultConsumer(
    @Suppress("unused") val kind: Int,
    callback: Function1<*, *>,
) : e_2<Any?> {
    /** Any handler of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    val callback = callback as (Any?) -> Any?

    /**
     * Forwards null too; every result reaches callback unchanged and unfiltered.
     */
    override fun accept(result: Any?) {
        callback(result)
    }
}
