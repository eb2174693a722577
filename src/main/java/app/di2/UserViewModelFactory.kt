/*
 * Creates a ReceiptListViewModel from three scope values, passed in constructor order: an
 * InvoiceDetailUseCase, a FileTransferUseCase and an AdsPipelineFactory.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.prize.ReceiptListViewModel
import app.chat2.AdsPipelineFactory
import app.chat2.FileTransferUseCase
import app.chat2.InvoiceDetailUseCase

object UserViewModelFactory : Lambda<ReceiptListViewModel>(2), (c50.f, z40.a_2) -> ReceiptListViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ReceiptListViewModel {
        // If any lookup throws, construction stops before a ReceiptListViewModel is created.
        return ReceiptListViewModel(
            scope.a(null, InvoiceDetailUseCase::class, null),
            scope.a(null, FileTransferUseCase::class, null),
            scope.a(null, AdsPipelineFactory::class, null)
        )
    }
}
