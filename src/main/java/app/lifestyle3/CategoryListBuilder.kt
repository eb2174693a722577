package app.lifestyle3

import app.lifestyle.PoiCategory
import category.CategoryItem
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity.CategoryClickReference

internal class CategoryListBuilder(
    val viewModel: CategoryViewModel,
    val level: Int,
    val onCategoryClick: CategoryClickReference
) : (List<PoiCategory>) -> Unit {
    override fun invoke(poiCategories: List<PoiCategory>) {
        // The chain of category ids for `level`. It decides which items start out selected.
        val s =
            viewModel.lifeStyleUseCase.findPoiCategoryChain(level, poiCategories)
        viewModel.path = s
        g50.a_2.a.g("Poi category path = ${viewModel.path}")

        // Key -1 holds the top-level section.
        viewModel.sections[-1] = poiCategories.map {
            // languageId 22000 picks the light icon; any other value picks the dark one. An item
            // is selected when its id is on the path.
            CategoryItem(
                it,
                if (viewModel.languageId == 22000) it.lightIconUrl else it.darkIconUrl,
                viewModel.path.contains(it.id),
                onCategoryClick,
            )
        }
        viewModel.addCategories(poiCategories, viewModel.path, onCategoryClick)
        // Set only after path and sections are filled in.
        viewModel.loading.value = true
    }
}
