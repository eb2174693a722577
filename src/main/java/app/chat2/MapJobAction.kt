/*
 * Opens the file's stream at the shared scoped location, using its description and file name. It
 * turns that stream into a publisher through AppUtils and wraps the publisher as a Flowable, which
 * it returns as Any.
 */
package app.chat2

import app.model.FileInfo
import app.repository.StorageLocation
import de.AppUtils
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

class MapJobAction(private val useCase: FileMessageUseCase) : (FileInfo) -> Any {
    override fun invoke(fileInfo: FileInfo): Any {
        return FlowableFromPublisher(with(AppUtils) { (useCase.fileRepository
                .openScopedStream(
                        fileInfo.description,
                        StorageLocation.ScopedLocation.SharedLocation,
                        fileInfo.fileName
                )).asPublisher() })
    }
}
