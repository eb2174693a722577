package app.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import id.co.velrotro.app.autoplay.AutoPlayManager

/**
 * RV 绑定
 */
fun RecyclerView.attachAutoPlayListeners(autoplayManager: AutoPlayManager) {
    addOnScrollListener(autoplayManager.visibilityTracker as RecyclerView.OnScrollListener)
    addOnChildAttachStateChangeListener(autoplayManager.prefetchController as RecyclerView.OnChildAttachStateChangeListener)
}

/**
 * 找到第一个完全可见的item位置,瀑布流用
 */
fun StaggeredGridLayoutManager.firstVisibleItemPosition(): Int {
    // The result holds one entry per span; the layout's reverse flag sets the scan direction.
    val into = findFirstCompletelyVisibleItemPositions(null)

    // The smallest non-negative value across spans is returned, and there is -1 when no span has a fully visible item.
    return into.filter { it >= 0 }.minOrNull() ?: -1
}

/**
 * 找到最后一个完全可见的item位置,瀑布流用
 */
fun StaggeredGridLayoutManager.lastVisibleItemPosition(): Int {
    val into = findLastCompletelyVisibleItemPositions(null)

    // The largest value across spans is returned, and there is -1 when there are no spans.
    return into.maxOrNull() ?: -1
}
