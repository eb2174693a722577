/*
 * Adapts a one-argument callback so that any input triggers it with the stored invoice instead.
 */
package app.prize

import app.model.HistoryInvoice

internal class ArgBoundCallback(private val callback: (HistoryInvoice) -> Unit,
                       private val argument: HistoryInvoice
) : Function1<Any, Unit> {
    override fun invoke(t1: Any) {
        callback(argument)
    }
}
