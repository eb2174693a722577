/*
 * Creates an InvoiceViewModel per invoke call, supplied with the InvoiceDetailUseCase that p1.a
 * returns.
 */
package app.di2

import app.chat2.InvoiceDetailUseCase
import app.invoice.detail.InvoiceViewModel
import c50.f
import z40.a_2

/**
 * Factory for creating InvoiceViewModel instances.
 */
object InvoiceViewModelFactory : Function2<f, a_2, InvoiceViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): InvoiceViewModel {
        // invoiceUseCase is the only constructor argument; its lookup is keyed by class alone,
        // with a null qualifier and null parameters.
        return InvoiceViewModel(
            invoiceUseCase = p1.a(
                qualifier = null,
                clazz = InvoiceDetailUseCase::class,
                parameters = null,
            ),
        )
    }
}
