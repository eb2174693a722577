/*
 * Supplies a NotifyPagingSource built from the stored count and ids.
 */
package app.mapper

import app.paging.NotifyPagingSource

class MessageBatchFactory(
    private val count: Int,
    private val ids: List<Int>,
) : () -> NotifyPagingSource {

    /**
     * Each call constructs a new source instance.
     */
    override fun invoke(): NotifyPagingSource {
        return NotifyPagingSource(count, ids)
    }
}
