package app.chat2


class ChannelSyncRunner(val owner: InvoiceDetailUseCase) : Function1<List<Any>, Any?> {
    override fun invoke(it: List<Any>): Any? {
        // clear() is called as soon as this runs. The incoming list is passed to TaskCallable
        // together with owner.
        return owner.invoiceRepository.clearAll().andThen(mv.c_2 { owner.invoiceRepository.saveInvoices(it) })
    }
}
