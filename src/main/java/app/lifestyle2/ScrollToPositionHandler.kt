/*
 * Scrolls the feed to an adapter position. In restricted mode it jumps straight there with zero
 * offset. Otherwise it scrolls only when the position is outside the visible range.
 */
package app.lifestyle2


import app.utils.firstVisibleItemPosition
import app.utils.lastVisibleItemPosition

internal class ScrollToPositionHandler(
    private val fragment: LifestyleFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (fragment.feedMode is FeedMode.RestrictedMode) {
            fragment.gridLayoutManager.scrollToPositionWithOffset(position, 0)
        } else if (position < fragment.gridLayoutManager.firstVisibleItemPosition() ||
            position > fragment.gridLayoutManager.lastVisibleItemPosition()
        ) {
            // A position already between the first and last visible items causes no scroll; for
            // example, 5 with items 3 to 8 visible.
            fragment.binding.recyclerViewLifeStylePost.smoothScrollToPosition(position)
        }
    }
}
