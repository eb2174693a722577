package app.repository

import app.feed.FeedFilter
import app.feed.FeedPageRequest
import app.model.FeedItem
import w3.n2_2

interface FeedService {
    /**
     * The result is a dv.h_2 holding n2_2 of FeedItem; pageSize, sourceFactory and filter are all
     * required.
     */
    fun getPagingData(pageSize: Int, sourceFactory: cw.a_2<FeedPageRequest>, filter: FeedFilter): dv.h_2<n2_2<FeedItem>>

    fun clearFeed(): mv.o_2
}
