package app.preview.media

import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class ScrollIdleListener(private val activity: PreviewMediaMessageActivity) : RecyclerView.s_2() {
    override fun a(newState: Int, recyclerView: RecyclerView) {
        with(activity) {
            // Runs only once scrolling settles, not during drags or flings; the current item is
            // observed before the player is updated.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                observeCurrentItem()
                updateCurrentPlayer()
            }
        }
    }
}
