/*
 * Shows that FeedCache keeps added items, serves them through getPagingData, and that after
 * clearFeed completes, later paging reads nothing.
 */
package app.mapper

import app.feed.FeedFilter
import app.feed.FeedPageRequest
import app.model.FeedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import io.reactivex.subjects.BehaviorSubject

class FeedCacheTest {

    @Test
    fun pagesTheKeptItemsUntilTheFeedIsCleared() {
        val feed = FeedCache()
        val items = List(5) { FeedItem() }
        feed.add(items)
        val requests = BehaviorSubject.createDefault(FeedPageRequest())
        // Although 2 is passed, the first emission holds all five kept items, in the order they
        // were added.
        val first = feed.getPagingData(2, requests, FeedFilter()).blockingFirst()
        assertEquals(5, first.size)
        assertEquals(items[0], first[0])

        feed.clearFeed().blockingAwait()
        val afterClear = feed.getPagingData(2, requests, FeedFilter()).blockingFirst()
        assertEquals(0, afterClear.size)
    }
}
