package w3

/** Shrunk name of AndroidX Paging's PagingData. */
typealias z2_2<T> = androidx.paging.PagingData<T>
