package w3

/** Shrunk name of AndroidX Paging's PagedListAdapter. */
typealias t2_2<T, VH> = androidx.paging.PagedListAdapter<T, VH>
