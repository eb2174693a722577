/*
 * Keeps a point-of-interest category and the user's choices, keyed by attribute key, and merges
 * them into one list of option rows. Whenever either source changes, the mediator rebuilds the
 * list from the current values of both, so the order in which they are set does not matter.
 */
package app.location.option

import androidx.lifecycle.k
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.PostUseCase
import app.lifestyle.Choice
import app.lifestyle.Poi
import app.lifestyle.PoiCategory
import org.koin.core.component.inject
import tracking.EventTrackingHolder

class OptionsViewModel(
    val lifeStyleUseCase: PostUseCase
) : BaseViewModel() {

    val repository by inject<EventTrackingHolder>()

    val isLoading = MutableLiveData<Boolean>()
    val poiCategory = MutableLiveData<PoiCategory>()
    /**
     * Choices keyed by attribute key; putOption copies this map and posts the copy rather than
     * editing the current map in place.
     */
    val optionsByKey = MutableLiveData<Map<String, Choice?>>()
    val currentSelection = MutableLiveData<Poi>()
    val combinedOptions = MediatorLiveData<List<VoPoiOption>>()

    init {
        combinedOptions.addSource(poiCategory) { _ ->
            val category = poiCategory.value
            val optionMap = optionsByKey.value
            val allOptions = category?.optionals
            // Each optional of the category becomes one row. For example, optionals keyed size and
            // color with the map {size: c} give the rows (size, c) and (color, null). No category,
            // or no optionals, gives an empty list.
            val newList = if (category != null && allOptions != null) {
                allOptions.map { option ->
                    VoPoiOption(
                        option = option,
                        checkedValue = optionMap?.get(option.attributeKey)
                    )
                }
            } else {
                emptyList()
            }
            combinedOptions.k(newList)
        }

        // Same rebuild as the poiCategory source, so a change to either source yields the same
        // list.
        combinedOptions.addSource(optionsByKey) { userInputChoiceMap ->
            val category = poiCategory.value
            val optionMap = optionsByKey.value
            val allOptions = category?.optionals
            val newList = if (category != null && allOptions != null) {
                allOptions.map { option ->
                    VoPoiOption(
                        option = option,
                        checkedValue = optionMap?.get(option.attributeKey)
                    )
                }
            } else {
                emptyList()
            }
            combinedOptions.k(newList)
        }
    }

    fun putOption(key: String, option: Choice?) {
        // A choice is recorded only if a map was set first: with no current value, map is null and
        // null is posted.
        val map = optionsByKey.value?.toMutableMap()
        map?.let {
            if (option == null) {
                it.remove(key)
            } else {
                it[key] = option
            }
        }
        // postValue applies the value later on the main thread, so optionsByKey.value read right
        // after this call still returns the old map.
        optionsByKey.postValue(map)
    }

    // The new-place screen's names for the same state.
    val category get() = poiCategory
    val checkedOptionValues get() = optionsByKey
    val selectedOptions get() = combinedOptions
    val selectedCategory get() = poiCategory
}
