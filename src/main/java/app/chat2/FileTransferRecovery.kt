package app.chat2

import id.co.velrotro.domain.model.exception.FileTransferException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `false` for a [FileTransferException] and rethrows any other error.
 */
class FileTransferRecovery {

    /**
     * A transfer failure becomes a false emission; any other error still propagates.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, exception: Throwable) {
        when (exception) {
            is FileTransferException -> collector.emit(false)
            else -> throw exception
        }
    }
}
