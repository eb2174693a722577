/*
 * Flattens categories into the view model's markers list: each category contributes its
 * sub-categories, or itself when it has none.
 */
package app.poi

import app.lifestyle.PoiCategory
import androidx.lifecycle.i
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel

internal class MarkerListCollector(
    private val viewModel: PoiMapViewModel
) : (List<PoiCategory>) -> Unit {

    override fun invoke(p0: List<PoiCategory>) {
        val categories = p0
        // For A with subs [A1, A2] and B with none, the result is [A1, A2, B]; an empty input
        // gives an empty list.
        viewModel.markers.i(
            categories
                .flatMap { it.subPoiCategories.ifEmpty { listOf(it) } }
        )
    }
}
