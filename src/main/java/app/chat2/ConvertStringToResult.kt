/*
 * Saves the string through the file repository to external scoped storage, then returns de.h_2.a
 * applied to a Flow made of that save and a FileTransferErrorHandler.
 */
package app.chat2

import app.repository.StorageLocation
import kotlinx.coroutines.flow.Flow

internal class ConvertStringToResult(
    private val useCase: FileDownloadUseCase
) : (String) -> Any {

    override fun invoke(it: String): Any {
        val r = useCase.fileRepository.saveFile(it, StorageLocation.ScopedLocation.ExternalLocation, null)
        val pq = FileSavingFlow(r)
        val errorHandler = FileTransferErrorHandler(null)
        return de.h_2.a(Flow(pq, errorHandler))
    }
}
