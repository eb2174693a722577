/*
 * Adapts a flow of shared-media entity pages into a flow of message pages by wrapping the
 * downstream collector. Each page the source emits is mapped and passed straight on, so order and
 * timing follow the source.
 */
package app.mapper

import app.entity.EntitySharedMediaMessage
import app.model.Message2
import paging.PagingFlowData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Transforms the items of every paging snapshot emitted by the source flow.
internal class SharedMediaPagingFlow(
    private val source: Flow<PagingFlowData<EntitySharedMediaMessage>>
) : Flow<PagingFlowData<Message2>> {

    override suspend fun collect(collector: FlowCollector<PagingFlowData<Message2>>) {
        // Nothing runs until collect is called, and each call starts its own collection of the
        // source.
        source.collect(SharedMediaCollector(collector))
    }

    private inner class SharedMediaCollector(
        private val collector: FlowCollector<PagingFlowData<Message2>>
    ) : FlowCollector<PagingFlowData<EntitySharedMediaMessage>> {

        override suspend fun emit(value: PagingFlowData<EntitySharedMediaMessage>) {
            val mapped = value.map(SharedMediaPagingSuspendLambda())
            collector.emit(mapped)
        }
    }
}
