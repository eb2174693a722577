package w3

/** Shrunk name of AndroidX Paging's PagedList. */
typealias n2_2<T> = androidx.paging.PagedList<T>
