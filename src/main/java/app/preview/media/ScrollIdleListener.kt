/*
 * Acts only once a scroll comes to rest. It first calls observeCurrentItem on the activity and
 * then updateCurrentPlayer, so dragging and settling states trigger nothing.
 */
package app.preview.media

import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class ScrollIdleListener(private val activity: PreviewMediaMessageActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        with(activity) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                PreviewMediaMessageActivity.observeCurrentItem(this)
                updateCurrentPlayer()
            }
        }
    }
}
