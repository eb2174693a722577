/*
 * Turns loaded POI categories into selectable items. It first stores the chain found for level as
 * viewModel.selectedIds, which the mapping then reads. An item is selected when its id is in that
 * chain, so chain [3, 8] selects id 8 but not 5. The items go into sections under key -1, after
 * which addCategories runs and loading is set to true.
 */
package app.lifestyle3

import app.lifestyle.PoiCategory
import category.CategoryItem
import app.chat2.PostUseCase

internal class CategoryListBuilder(
    val viewModel: CategoryViewModel,
    val level: Int,
    val onCategoryClick: (PoiCategory) -> Unit
) : (List<PoiCategory>) -> Unit {
    override fun invoke(poiCategories: List<PoiCategory>) {
        val s =
            PostUseCase.findPoiCategoryChain(level, poiCategories)
        viewModel.selectedIds = s
        g50.a_2.a.g("Poi category path = ${viewModel.selectedIds}")

        viewModel.sections[-1] = poiCategories.map {
            CategoryItem(
                it,
                if (viewModel.getUserId() == 22000) it.lightIconUrl else it.darkIconUrl,
                viewModel.selectedIds.contains(it.id),
                onCategoryClick,
            )
        }
        viewModel.addCategories(poiCategories, viewModel.selectedIds, onCategoryClick)
        viewModel.loading.value = true
    }
}
