package app.callbacks

import java.util.concurrent.atomic.AtomicReference

import app.sticker.Worker
import app.chat2.PostUseCase
import collect.FrozenCollection
import collect.FrozenList
import counters.EventCounters
import events.ListenerSet
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import lookup.LookupTask
import media.TrackBundle
import selection.TrackSelector
import tasks.AsyncLookup

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_VARIABLE")
class TaggedCallback(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : FutureAdapter.Resolver<Any?>, ListenerSet.Callback, TrackSelector.TrackInfo.Factory, LookupTask {

    override fun attachCompleter(p0: FutureAdapter.Completer<Any?>?): String? {
        val reference = target as AtomicReference<FutureAdapter.Completer<Any?>?>
        val tag = argument as String
        reference.set(p0)
        return "$tag-cancellation"
    }

    override fun create(
        p0: Int,
        p1: TrackBundle,
        p2: IntArray,
    ): FrozenCollection<*> {
        val parameters = target as TrackSelector.Parameters

        val label = argument as String

        val ordering = TrackSelector.VALUE_ORDERING

        val emptyIterator = FrozenList.EMPTY_ITERATOR

        val builder = FrozenList.Builder<Any>()

        for (index in 0 until p1.length) {
            builder.add(TrackSelector.TrackEntry(p0, p1, index, parameters, p2[index], label))
        }

        return builder.build()
    }

    override fun invoke(p0: Any?) {
        when(kind) {
            1 -> (p0 as Worker).onPaused()
            2 -> (p0 as Worker).onResumed()
            3 -> (p0 as Worker).onCancelled()
            4 -> (p0 as Worker).onFailed()
            5 -> (p0 as Worker).onCompleted()
            6 -> {
                val counters = argument as EventCounters
                val worker = p0 as Worker
                worker.onStatsEnabled(counters)
                worker.onEnabled()
            }
            7 -> (p0 as Worker).onReleased()
            else -> (p0 as Worker).onReset()
        }
    }

    override fun execute(p0: AsyncLookup.ResultCallback) {
        val viewModel = target as PostUseCase
        val serialized = argument as String

        val serializer = PostUseCase.SERIALIZER

        val snapshotStore = viewModel.store

        val workId = snapshotStore.findIds(serialized)
        val firstOrNull = workId.firstOrNull()

        // Use the cached record if present, else load it and cache it.
        val trace = firstOrNull?.let { id ->
            viewModel.cache.entries[id]
                ?: snapshotStore.loadByIds(listOf(id)).firstOrNull().also {
                    viewModel.cache.entries[id] = it ?: return@also
                }
        }

        if (trace != null) {
            p0.onResult(trace)
        } else {
            p0.onEmpty()
        }
    }

}
