/*
 * Recovers a Boolean flow from FileTransferException by emitting false and ending normally. Every
 * other error is rethrown, so the flow still fails with it.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.FileTransferException
import kotlinx.coroutines.flow.FlowCollector

object FileTransferErrorHandler :
    suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        when (error) {
            is FileTransferException -> collector.emit(false)
            else -> throw error
        }
    }
}
