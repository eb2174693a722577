/*
 * Holds category screen state and builds display sections from a tree of POI categories.
 * addCategories walks the tree depth-first and stores one item list under each parent id that has
 * children, so sections fill in the order parents are met.
 */
package app.lifestyle3

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.lifestyle.PoiCategory
import app.chat2.PostUseCase
import category.CategoryItem

class CategoryViewModel(internal val lifeStyleUseCase: PostUseCase) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    val repository get() = lifeStyleUseCase.lifeStyleRepository

    val categoryItems = MutableLiveData<List<CategoryItem>>()

    val sections: LinkedHashMap<Int?, List<CategoryItem>> = LinkedHashMap()

    var selectedIds: List<Int> = emptyList()

    /**
     * Recursion stops at categories with no children, and an item is marked selected when its id
     * is in ids. A repeated parent id keeps its first position in the map but takes the later
     * list.
     */
    fun addCategories(subPoiCategories: List<PoiCategory>, ids: List<Int>, onClick: (PoiCategory) -> Unit) {
        subPoiCategories.forEach { category ->
            category.subPoiCategories.let { subPoiCategories ->
                if (subPoiCategories.isNotEmpty()) {
                    val id = category.id
                    sections[id] = subPoiCategories.map {
                        CategoryItem(it, if (getUserId() == 22000) it.lightIconUrl else it.darkIconUrl, ids.contains(it.id), onClick)
                    }
                    addCategories(subPoiCategories, ids, onClick)
                }
            }
        }
    }
}
