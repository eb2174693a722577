/*
 * Emits false for a FileTransferException and rethrows any other error, so only transfer failures
 * end without an error.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.FileTransferException
import kotlinx.coroutines.flow.FlowCollector

object SaveVideoErrorHandler {
    suspend fun handle(owner: FlowCollector<Boolean>, e: Throwable) {
        if (e !is FileTransferException) {
            throw e
        }

        owner.emit(false)
    }
}
