/*
 * Koin definition that builds a PreviewMediaMessageViewModel from four use cases resolved out of
 * the current scope, and ignores call-time parameters.
 */
package app.di2

import app.chat2.FileDownloadUseCase
import app.chat2.FileTransferUseCase
import app.chat2.SharedMediaUseCase
import app.preview.media.PreviewMediaMessageViewModel
import referral.ContactUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The four arguments are positional, so their order must match the constructor's.
 */
internal val ContactViewModelDefinition = {
    scope: Scope, _: ParametersHolder ->
    PreviewMediaMessageViewModel(
        scope.get<SharedMediaUseCase>(),
        scope.get<FileTransferUseCase>(),
        scope.get<FileDownloadUseCase>(),
        scope.get<ContactUseCases>()
    )
}
