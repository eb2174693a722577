/*
 * Assembles an InvoiceDetailUseCase from three services resolved from the scope: InvoiceService as
 * invoiceRepository, UserService as userRepository and SessionApi as systemRepository.
 */
package app.di2

import app.chat2.InvoiceDetailUseCase
import app.repository.InvoiceService
import app.repository.UserService
import app.repository.SessionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InvoiceDetailUseCaseFactory : Function2<Scope, ParametersHolder, InvoiceDetailUseCase> {
    /**
     * The scope is asked for each dependency again every time this factory is invoked.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceDetailUseCase =
        InvoiceDetailUseCase(
            invoiceRepository = scope.get<InvoiceService>(),
            userRepository = scope.get<UserService>(),
            systemRepository = scope.get<SessionApi>()
        )
}
