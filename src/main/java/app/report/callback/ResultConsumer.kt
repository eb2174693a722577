package app.report.callback

import hv.e_2

/**
 * Passes every accepted value on to [callback]; [kind] identifies the call site.
 */
class ResultConsumer(
    @Suppress("unused") val kind: Int,
    val callback: (Any?) -> Unit,
) : e_2<Any?> {
    /**
     * Forwards null too; every result reaches callback unchanged and unfiltered.
     */
    override fun accept(result: Any?) {
        callback(result)
    }
}
