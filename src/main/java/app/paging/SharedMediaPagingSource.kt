/*
 * Pages shared-media messages for a Jetpack Paging PagingSource, keyed by message id, using a
 * remote source and database injected through Koin. Each load first asks the source for a count at
 * the key message, turns that count into an offset that depends on the load direction, then
 * fetches a page at that offset. A Room observer on the SharedMediaMessages table invalidates the
 * source whenever that table changes.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import app.data.sharedmedia.SharedMediaRemoteSource
import app.entity.EntitySharedMediaMessage
import app.log.Logger2
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharedMediaPagingSource(
    private val pageSize: Int,
    private val startMessageId: Long?
) : PagingSource<Long, EntitySharedMediaMessage>(), KoinComponent {
    private val repository: SharedMediaRemoteSource by inject()

    init {
        val database: VelroTroDatabase by inject()
        val databaseObserver =
            object : InvalidationTracker.Observer(
                arrayOf("SharedMediaMessages")
            ) {
                override fun onInvalidated(tables: Set<String>) {
                    invalidate()
                }
            }
        database.invalidationTracker.addObserver(
            databaseObserver
        )
        // Removes the observer once this source is invalidated, so the tracker stops holding and
        // calling a dead source.
        registerInvalidatedCallback {
            database.invalidationTracker.removeObserver(databaseObserver)
        }
    }

    /**
     * A refresh resumes from the id of the item nearest the last anchor, and with no anchor the
     * key is null and load falls back to startMessageId.
     */
    override fun getRefreshKey(state: PagingState<Long, EntitySharedMediaMessage>): Long? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestItemToPosition(anchorPosition)?.id
        }
    }

    override suspend fun load(
        params: LoadParams<Long>
    ): LoadResult<Long, EntitySharedMediaMessage> {
        var key = params.key ?: startMessageId
        val count = if (key != null) {
            // The source is called with pageSize as channelId, and the result is cast to Int. When
            // both the key and startMessageId are null, count stays 0.
            repository.update(channelId = pageSize, messageId = key) as Int
        } else {
            0
        }

        val listSize = params.loadSize

        Logger2.forest.setTag("SharedMediaPagingSource")
        Logger2.forest.verbose(
            "key:${params.key.toString()}, msgId:${startMessageId.toString()}, count:$count, default size:$listSize"
        )

        val offset: Int = when (params) {
            is LoadParams.Refresh -> {
                if (count > 0) {
                    count
                } else {
                    0
                }
            }

            is LoadParams.Prepend -> {
                // Steps back one load size from count, so count 5 with loadSize 20 gives -15.
                var newOffset = count - listSize
                newOffset
            }

            is LoadParams.Append -> {
                // An append starts one position past count.
                count + 1
            }
        }

        // When a prepend offset is negative, the limit shrinks to count (5 in the example above)
        // while the offset is passed on unchanged.
        val adjustedSize = if (params is LoadParams.Prepend && offset < 0) {
            count
        } else {
            listSize
        }

        Logger2.forest.setTag("SharedMediaPagingSource")
        Logger2.forest.verbose(
            "offset:$offset, adjust size:$adjustedSize"
        )

        val list = repository.loadMedia(
            channelId = pageSize,
            limit = adjustedSize,
            offset = offset
        )

        Logger2.forest.setTag("SharedMediaPagingSource")
        Logger2.forest.verbose(
            "list count:${list.size}"
        )

        // A previous key is offered only when the offset is above zero, and an empty page gives a
        // null nextKey, which ends appending.
        return LoadResult.Page(
            data = list,
            prevKey = if (offset > 0) list.firstOrNull()?.id else null,
            nextKey = if (list.isNotEmpty()) list.lastOrNull()?.id else null
        )
    }
}
