package app.chat2

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every file emitted upstream to `true`.
 */
class BooleanMapFlow(private val upstream: Flow<File>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The file itself is ignored; only the number of emissions carries over.
        upstream.collect { file -> collector.emit(true) }
    }
}
