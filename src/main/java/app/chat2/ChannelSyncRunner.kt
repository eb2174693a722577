/*
 * Replaces the stored invoices with the received list: clearAll runs first, and the deferred
 * saveInvoices call is made only after clearAll completes.
 */
package app.chat2

import io.reactivex.internal.operators.completable.CompletableDefer


class ChannelSyncRunner(val owner: InvoiceDetailUseCase) : Function1<List<Any>, Any?> {
    override fun invoke(it: List<Any>): Any? {
        return owner.invoiceRepository.clearAll().andThen(CompletableDefer { owner.invoiceRepository.saveInvoices(it) })
    }
}
