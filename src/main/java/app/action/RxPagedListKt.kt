package app.action

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.DataSource
import androidx.paging.PagedList
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/**
 * The paged lists of this factory as a Flowable (paging-rxjava2's `toFlowable`): each list is
 * built on the I/O executor from a new data source, and a new list follows whenever that source is
 * invalidated, starting at the last list's key. Lists are delivered on the main thread, and only
 * the latest is kept under backpressure.
 *
 * The builder waits for its first page; the pages load on coroutines' I/O threads, not on the I/O
 * executor's few threads, which lists rebuilt at once would all hold, each waiting for a load that
 * no thread was left to run.
 *
 * Throws IllegalArgumentException before anything else is built if pageSize is below 1.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toFlowable(
    pageSize: Int,
    prefetchDistance: Int = pageSize / 2,
    enablePlaceholders: Boolean = true,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    initialKey: Key? = null,
    initialLoadSizeHint: Int = pageSize,
    maxSize: Int? = null
): dv.h_2<PagedList<Value>> {
    // Config.Builder checks the values: a negative prefetch becomes one page, a negative initial
    // size three pages, and placeholders off with no prefetch, or a maxSize below a page plus two
    // prefetch windows, are rejected.
    val config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setPrefetchDistance(prefetchDistance)
        .setEnablePlaceholders(enablePlaceholders)
        .setInitialLoadSizeHint(initialLoadSizeHint)
        .apply { if (maxSize != null) setMaxSize(maxSize) }
        .build()

    val notifyExecutor = ArchTaskExecutor.getMainThreadExecutor()
    val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
    val factory = this

    return Observable.create<PagedList<Value>> { emitter ->
        var dataSource: DataSource<Key, Value>? = null
        var lastKey: Key? = initialKey
        lateinit var onInvalidated: DataSource.InvalidatedCallback

        fun nextList(): PagedList<Value> {
            dataSource?.removeInvalidatedCallback(onInvalidated)
            val source = factory.create()
            source.addInvalidatedCallback(onInvalidated)
            dataSource = source
            val list = PagedList.Builder(source, config)
                .setNotifyExecutor(notifyExecutor)
                .setFetchDispatcher(Dispatchers.IO)
                .setBoundaryCallback(boundaryCallback)
                .setInitialKey(lastKey)
                .build()
            lastKey = list.lastKey as Key?
            return list
        }

        onInvalidated = DataSource.InvalidatedCallback {
            if (!emitter.isDisposed) fetchExecutor.execute { emitter.onNext(nextList()) }
        }
        emitter.setCancellable { dataSource?.removeInvalidatedCallback(onInvalidated) }
        emitter.onNext(nextList())
    }
        .subscribeOn(Schedulers.from(fetchExecutor))
        .observeOn(Schedulers.from(notifyExecutor))
        .toFlowable(BackpressureStrategy.LATEST)
}
