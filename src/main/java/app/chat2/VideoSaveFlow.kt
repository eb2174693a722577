/*
 * A cold Flow: each collect starts a new collection of the upstream, wrapping the downstream
 * collector in VideoSaveCollector.
 */
package app.chat2

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every saved video file into a success flag.
class VideoSaveFlow(private val upstream: Flow<File>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(VideoSaveCollector(collector))
    }

    class VideoSaveCollector(private val collector: FlowCollector<Boolean>)
        : FlowCollector<File> {

        /**
         * The file is never read, so an empty upstream emits nothing and false is never emitted.
         */
        override suspend fun emit(value: File) {
            collector.emit(true)
        }
    }
}
