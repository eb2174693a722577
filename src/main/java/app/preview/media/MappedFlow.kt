/*
 * Wraps a flow of PagingData so that every emitted page set is mapped item by item with
 * SharedMediaPagingSuspendLambda built from the given callback. Collecting MappedFlow collects the
 * upstream flow through a MappedCollector, which forwards each mapped value downstream.
 */
package app.preview.media

import androidx.paging.PagingData
import androidx.paging.map
import id.co.velrotro.app.page.preview.v2.MessagePreview
import id.co.velrotro.app.page.preview.v2.SharedMediaPagingSuspendLambda
import id.co.velrotro.app.page.preview.v2.ToolbarLoadingCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    val f: Flow<PagingData<MessagePreview>?>,
    private val transform: ToolbarLoadingCallback
) : Flow<PagingData<MessagePreview>> {
    override suspend fun collect(collector: FlowCollector<PagingData<MessagePreview>>) {
        f.collect(MappedCollector(collector, transform))
    }

    class MappedCollector<T>(
        private val downstream: FlowCollector<PagingData<MessagePreview>>,
        private val transform: ToolbarLoadingCallback
    ) : FlowCollector<T> {
        /**
         * The upstream type allows null, but this cast needs a non-null PagingData. PagingData.map
         * applies the suspend transform lazily, as pages are loaded.
         */
        override suspend fun emit(value: T) {
            downstream.emit(
                (value as PagingData<MessagePreview>).map(
                    SharedMediaPagingSuspendLambda(transform, null)
                )
            )
        }
    }
}
