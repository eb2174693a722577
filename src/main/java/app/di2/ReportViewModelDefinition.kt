/*
 * Koin definition that builds a ReportViewModel from the scope's PostUseCase and
 * ContactInfoUseCase, passed in that constructor order.
 */
package app.di2

import app.chat2.ContactInfoUseCase
import app.chat2.PostUseCase
import id.co.velrotro.app.page.report.ReportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReportViewModelDefinition = {
    scope: Scope, _: ParametersHolder ->
    ReportViewModel(
        scope.get<PostUseCase>(),
        scope.get<ContactInfoUseCase>()
    )
}
