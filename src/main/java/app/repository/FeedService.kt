package app.repository

import app.feed.FeedFilter
import app.feed.FeedPageRequest
import app.model.FeedItem
import androidx.paging.PagedList
import io.reactivex.subjects.BehaviorSubject

interface FeedService {
    /**
     * The result is a dv.h_2 holding PagedList of FeedItem; pageSize, sourceFactory and filter are all
     * required.
     */
    fun getPagingData(pageSize: Int, sourceFactory: BehaviorSubject<FeedPageRequest>, filter: FeedFilter): dv.h_2<PagedList<FeedItem>>

    fun clearFeed(): mv.o_2
}
