/*
 * Holds paging settings; prefetch distance is half the page size, rounded down.
 */
package app.selection

class PrefetchConfig(val initialCount: Int, val onPageRequest: (pageNumber: Int) -> Unit, val pageSize: Int) {
    val prefetchDistance: Int = pageSize / 2
}
