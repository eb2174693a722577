/*
 * Collecting this flow collects the upstream flow through Collector, which forwards to the
 * downstream collector.
 */
package app.chat2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * Emits `true` downstream for every file the upstream flow produces.
 */
class FileSavingFlow(val upstream: Flow<File>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector))
    }

    /**
     * The received file itself is never passed downstream.
     */
    class Collector(val delegate: FlowCollector<Boolean>) : FlowCollector<File> {
        override suspend fun emit(file: File) {
            delegate.emit(true)
        }
    }
}
