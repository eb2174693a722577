package app.data.sharedmedia

import androidx.paging.PagingData
import androidx.paging.flatMap
import app.model.Message2
import id.co.velrotro.app.page.shared_media.DateHeaderMapper
import id.co.velrotro.app.page.shared_media.FetchPagingMapper
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every PagingData emitted upstream before passing it on to the collector.
 */
class SharedMediaPagingFlow(
    private val upstream: Flow<PagingData<Message2>>,
) : Flow<PagingData<SharedMediaItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<SharedMediaItem>>) {
        upstream.collect(MappingCollector(collector = collector))
    }

    class MappingCollector(
        private val collector: FlowCollector<PagingData<SharedMediaItem>>,
    ) : FlowCollector<PagingData<Message2>> {

        /**
         * Each message becomes one item per image or video, and a month header goes before each
         * item whose month differs from the one before it (DateHeaderMapper).
         * SOURCE_COMPLETE lets the ends be settled once the paging source itself reaches them.
         */
        override suspend fun emit(value: PagingData<Message2>) {
            collector.emit(
                value.flatMap { FetchPagingMapper(it).map() }
                    .insertSeparators<SharedMediaItem, SharedMediaItem>(
                        TerminalSeparatorType.SOURCE_COMPLETE
                    ) { before, after ->
                        DateHeaderMapper(before, after).map()
                    }
            )
        }
    }
}
