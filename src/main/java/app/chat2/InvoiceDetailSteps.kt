package app.chat2

import app.model.InvoiceDetail
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/** Keeps the fetched invoice detail of the zip; the other side is only the minimum wait. */
class ChatFactory47 : BiFunction<String, Any, InvoiceDetail> {
    override fun apply(delay: String, detail: Any): InvoiceDetail = detail as InvoiceDetail
}

/** Stores the fetched invoice detail, which the detail screen then observes. */
class InvoiceDetailSaver(private val useCase: InvoiceDetailUseCase) : Function<InvoiceDetail, Completable> {
    override fun apply(detail: InvoiceDetail): Completable = useCase.invoiceRepository.saveInvoice(detail)
}
