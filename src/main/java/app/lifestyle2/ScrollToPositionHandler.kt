package app.lifestyle2

import app.layout.LayoutModeOther
import app.utils.RecyclerViewUtil

/**
 * Other layout modes always jump to the position. Otherwise it scrolls only when the position lies
 * outside the first-to-last visible range.
 */
internal class ScrollToPositionHandler(
    private val fragment: LifestyleFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (fragment.uiMode is LayoutModeOther) {
            fragment.gridLayoutManager.g1(position, 0)
        } else if (position < RecyclerViewUtil.firstVisibleItemPosition(fragment.gridLayoutManager) ||
            position > RecyclerViewUtil.lastVisibleItemPosition(fragment.gridLayoutManager)
        ) {
            fragment.gridLayoutManager.D0(fragment.binding.recyclerView, position)
        }
    }
}
