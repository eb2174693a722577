/*
 * Handles the search button by logging a click event with the selected category's name, or "All"
 * if none is found. It then runs searchThisArea for that same category id.
 */
package app.poi

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class SearchClickListener(private val activity: PoiMapActivity) : (View) -> Unit {
    override fun invoke(searcButton: View) {
        with(activity) {
            val categoryId = selectedPoiId()
            analytics4.eventTrackingManager.track(
                "Lifestyle_Map_clickSearch",
                mapOf(
                    "category" to (mainViewModel.findCategoryName(categoryId) ?: "All"),
                )
            )
            searchThisArea(categoryId)
        }
    }
}
