package id.co.velrotro.app.autoplay

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Picks the video item of a list that plays. When the list comes to rest, the first attached
 * [AutoPlayable] whose player view shows at least half of its height gets [VideoFocusState.Playing];
 * the item that had the focus before gets [VideoFocusState.Idle]; an item that keeps the focus
 * hears nothing new. Pausing the lifecycle takes the
 * focus away, resuming gives it out again.
 */
class AutoPlayManager(lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private var recyclerView: RecyclerView? = null
    private var focused: AutoPlayable? = null

    init {
        lifecycle.addObserver(this)
    }

    val visibilityTracker = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            this@AutoPlayManager.recyclerView = recyclerView
            if (newState == RecyclerView.SCROLL_STATE_IDLE) updateFocus()
        }
    }

    val prefetchController = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val list = view.parent as? RecyclerView ?: return
            recyclerView = list
            // A list that shows its first items plays without being scrolled.
            if (focused == null) list.post { if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) updateFocus() }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = recyclerView?.getChildViewHolder(view)
            if (holder != null && holder === focused) release()
        }
    }

    override fun onResume(owner: LifecycleOwner) = updateFocus()

    override fun onPause(owner: LifecycleOwner) = release()

    private fun release() {
        focused?.onAutoPlayStateChanged(VideoFocusState.Idle)
        focused = null
    }

    private fun updateFocus() {
        val list = recyclerView ?: return
        val rect = Rect()
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val holder = list.getChildViewHolder(child) as? AutoPlayable ?: continue
            val player = holder.getPlayerView()
            if (player.height > 0 && player.getLocalVisibleRect(rect) && rect.height() * 2 >= player.height) {
                if (holder === focused) return
                release()
                focused = holder
                holder.onAutoPlayStateChanged(VideoFocusState.Playing(list.getChildAdapterPosition(child)))
                return
            }
        }
        release()
    }
}
