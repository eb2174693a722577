package app.data.sharedmedia

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every PagingData emitted upstream before passing it on to the collector.
 */
class SharedMediaPagingFlow(
    private val upstream: Flow<PagingData<SharedMediaItem>>,
) : Flow<PagingData<SharedMediaItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<SharedMediaItem>>) {
        upstream.collect(MappingCollector(collector = collector))
    }

    class MappingCollector(
        private val collector: FlowCollector<PagingData<SharedMediaItem>>,
    ) : FlowCollector<PagingData<SharedMediaItem>> {

        /**
         * The separator generator returns null for every pair, so no item is inserted.
         * SOURCE_COMPLETE lets the ends be settled once the paging source itself reaches them.
         */
        override suspend fun emit(value: PagingData<SharedMediaItem>) {
            collector.emit(
                value.map { it }
                    .insertSeparators<SharedMediaItem, SharedMediaItem>(
                        TerminalSeparatorType.SOURCE_COMPLETE
                    ) { _, _ ->
                        null
                    }
            )
        }
    }
}
