/*
 * Builds a ProductListViewModel for Koin from a ChatInteractor plus the file download and file
 * transfer use cases, each resolved from the calling scope.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.FileDownloadUseCase
import app.chat2.FileTransferUseCase
import app.mediasave.ProductListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: ViewModel definition for ProductListViewModel.
 */
object ProductListDefinition : Function2<Scope, ParametersHolder, ProductListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductListViewModel {
        // [DATA ACTION] Retrieves all dependencies needed by the view model.
        val componentInterface = scope.get<ChatInteractor>()
        // appPreferences holds the FileDownloadUseCase and fileDownloadManager the
        // FileTransferUseCase; the constructor receives them in that order.
        val appPreferences = scope.get<FileDownloadUseCase>()
        val fileDownloadManager = scope.get<FileTransferUseCase>()

        return ProductListViewModel(componentInterface,appPreferences,fileDownloadManager)
    }
}
