package app.preview.media

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/** Passes a failed video save to the common error handler */
private class SaveVideoErrorCoroutine(
        private val viewModel: PreviewMediaMessageViewModel
) : suspend (FlowCollector<File>, Throwable) -> Unit {
    /**
     * The collector is unused, so nothing is emitted in place of the failed file.
     */
    override suspend fun invoke(collector: FlowCollector<File>, error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
