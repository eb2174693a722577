package paging

import androidx.paging.PagingData

/** The shrunk name of Paging 3's PagingData that the announcement list uses. */
typealias PagingFlowData<T> = PagingData<T>
