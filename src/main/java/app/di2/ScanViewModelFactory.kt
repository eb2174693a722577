/*
 * Assembles a ScanViewModel for Koin from the InvoiceDetailUseCase and ContactInfoUseCase resolved
 * from the scope, passed by name as invoiceUseCase and contactInfoUseCase.
 */
package app.di2

import app.chat2.ContactInfoUseCase
import app.chat2.InvoiceDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scan.ScanViewModel

object ScanViewModelFactory : Function2<Scope, ParametersHolder, ScanViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScanViewModel =
        ScanViewModel(
            invoiceUseCase = scope.get<InvoiceDetailUseCase>(),
            contactInfoUseCase = scope.get<ContactInfoUseCase>()
        )
}
