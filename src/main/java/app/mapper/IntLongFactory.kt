package app.mapper

import app.paging.SharedMediaPagingSource

class IntLongFactory(
    private val pageSize: Int,
    private val beforeDate: Long?
) {

    /**
     * Builds a new source on each call, and a null beforeDate is passed on unchanged.
     */
    operator fun invoke(): PagingSource<Int, Message2> {
        return SharedMediaPagingSource(
            pageSize = pageSize,
            beforeDate = beforeDate
        )
    }
}
