/*
 * Koin definition that creates an ImageUrlViewModel from the FileTransferUseCase resolved in the
 * current scope.
 */
package app.di2

import app.chat2.FileTransferUseCase
import app.preview.callbacks.ImageUrlViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SearchViewModelDefinition2 = {
    scope: Scope, _: ParametersHolder ->
    ImageUrlViewModel(scope.get<FileTransferUseCase>())
}
