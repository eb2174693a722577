/*
 * Scrolls the fragment's list to a stored position; CategoryListHandler posts it so the scroll
 * runs after the new items are applied.
 */
package app.lifestyle3

import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryFragment

internal class ScrollToCategoryTask(
    val owner: SelectPoiCategoryFragment,
    val position: Int
) : Runnable {
    override fun run() {
        (owner.binding.recyclerView as RecyclerView).scrollToPosition(position)
    }
}
