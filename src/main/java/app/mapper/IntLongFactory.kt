/*
 * Creates shared-media paging sources keyed by Long, a new one on each call.
 */
package app.mapper

import androidx.paging.PagingSource
import app.entity.EntitySharedMediaMessage
import app.paging.SharedMediaPagingSource

class IntLongFactory(
    private val pageSize: Int,
    private val beforeDate: Long?
) {

    /**
     * Paging needs a fresh source after each invalidation; beforeDate is passed as startMessageId
     * and may be null.
     */
    operator fun invoke(): PagingSource<Long, EntitySharedMediaMessage> {
        return SharedMediaPagingSource(
            pageSize = pageSize,
            startMessageId = beforeDate
        )
    }
}
