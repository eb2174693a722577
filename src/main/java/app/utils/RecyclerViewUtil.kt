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
    // The result holds one entry per span, with the scan direction flipped when w is set.
    val into = IntArray(p)
    for (i in 0..<p) {
        q[i].let { span ->
            into[i] = if (w) {
                span.e(span.a.size - 1, -1, true, false)
            } else {
                span.e(0, span.a.size, true, false)
            }
        }
    }

    // The smallest value across spans is returned, and there is -1 when p is zero.
    return into.minOrNull() ?: -1
}

/**
 * 找到最后一个完全可见的item位置,瀑布流用
 */
fun StaggeredGridLayoutManager.lastVisibleItemPosition(): Int {
    val into = IntArray(p)
    for (i in 0..<p) {
        q[i].let { span ->
            into[i] = if (w) {
                span.e(0, span.a.size, true, false)
            } else {
                span.e(span.a.size - 1, -1, true, false)
            }
        }
    }

    // The largest value across spans is returned, and there is -1 when p is zero.
    return into.maxOrNull() ?: -1
}
