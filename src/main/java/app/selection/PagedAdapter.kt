/*
 * Keeps list items in a Vector and requests pages through PrefetchConfig.onPageRequest. On attach
 * it requests the initial page. After each scroll stops near the end of the list, it asks
 * nextPageNumber whether another full page can follow. Subclasses add loaded items to items and
 * may override the two hooks.
 */
package app.selection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Vector

abstract class PagedAdapter<T>(val prefetchConfig: PrefetchConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: Vector<T> = Vector()
    /**
     * Holds the item count at the last request, so the same size never triggers two requests.
     */
    private var lastCount: Int? = null

    override fun getItemCount() = items.size

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // initialCount both seeds lastCount and is sent as the page number. If items.size later
        // equals initialCount, nextPageNumber returns null.
        lastCount = prefetchConfig.initialCount
        prefetchConfig.onPageRequest.invoke(prefetchConfig.initialCount)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast throws ClassCastException unless the RecyclerView uses a
                    // LinearLayoutManager.
                    val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // With 20 items and a prefetch distance of 10, the last visible positions 10
                    // to 19 trigger a request.
                    if (lastVisiblePosition <= itemCount - 1 && lastVisiblePosition >= itemCount - prefetchConfig.prefetchDistance) {
                        nextPageNumber()?.let {
                            // The hook runs before the page request is sent.
                            onPrefetchTriggered()
                            prefetchConfig.onPageRequest.invoke(it)
                        }
                    }
                }
            }
        })
    }

    open fun onPrefetchTriggered(): Unit = Unit

    open fun nextPageNumber(): Int? {
        if (items.isEmpty()) return null
        // A partial last page means the list has ended. For example, with pageSize 20, 45 items
        // leave a remainder of 5 and no request is made. A pageSize of 0 throws
        // ArithmeticException here.
        if (items.size % prefetchConfig.pageSize != 0) return null
        if (lastCount != null && items.size == lastCount) return null

        // With pageSize 20 and 40 items, this stores 40 and returns page 3.
        lastCount = items.size
        return items.size / prefetchConfig.pageSize + 1
    }
}
