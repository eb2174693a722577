/*
 * Creates an InvoiceViewModel2 from the InvoiceDetailUseCase value the scope supplies, the same
 * type that UserViewModelFactory requests for ReceiptListViewModel.
 */
package app.di2

import app.invoice.detail.InvoiceViewModel2
import kotlin.jvm.internal.Lambda
import app.chat2.InvoiceDetailUseCase

object SessionViewModelFactory : Lambda<InvoiceViewModel2>(2), (c50.f, z40.a_2) -> InvoiceViewModel2 {
    override fun invoke(scope: c50.f, parameters: z40.a_2): InvoiceViewModel2 {
        return InvoiceViewModel2(
            scope.a(null, InvoiceDetailUseCase::class, null)
        )
    }
}
