package app.mapper

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.feed.FeedFilter
import app.feed.FeedPageRequest
import app.model.FeedItem
import app.repository.FeedService
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import io.reactivex.subjects.BehaviorSubject

/**
 * The app's FeedService: the feed items loaded so far, kept in memory and paged out again; each
 * page request re-reads them, and clearing the feed (on a cold start) drops them.
 */
class FeedCache : FeedService {
    private val items = CopyOnWriteArrayList<FeedItem>()
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /** Adds a loaded page of feed items after those already kept. */
    fun add(page: List<FeedItem>) {
        items.addAll(page)
    }

    private inner class Source : PositionalDataSource<FeedItem>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<FeedItem>) {
            val snapshot = items.toList()
            val start = computeInitialLoadPosition(params, snapshot.size)
            val size = computeInitialLoadSize(params, start, snapshot.size)
            callback.onResult(snapshot.subList(start, start + size), start, snapshot.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<FeedItem>) {
            val snapshot = items.toList()
            val end = minOf(params.startPosition + params.loadSize, snapshot.size)
            callback.onResult(if (params.startPosition >= end) emptyList() else snapshot.subList(params.startPosition, end))
        }
    }

    @Suppress("DEPRECATION")
    override fun getPagingData(pageSize: Int, sourceFactory: BehaviorSubject<FeedPageRequest>, filter: FeedFilter): dv.h_2<androidx.paging.PagedList<FeedItem>> =
        sourceFactory.toFlowable(BackpressureStrategy.LATEST).map {
            PagedList.Builder(Source(), pageSize)
                .setFetchExecutor(fetchExecutor)
                .setNotifyExecutor { command -> command.run() }
                .build()
        }

    override fun clearFeed(): mv.o_2 = Completable.fromAction { items.clear() }
}
