package app.openhour

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.PostUseCase
import app.lifestyle.OpeningHour

class OpenHourViewModel(
    val lifeStyleUseCase: PostUseCase
) : BaseViewModel() {

    var enabled = false

    val openHourList = MutableLiveData<List<VoOpenHour>>()

    fun buildItems(bo: List<OpeningHour>, onClick: (day: Int) -> Unit) {
        // Empty input becomes seven closed days, weekdays 0 to 6, so every day is still listed.
        openHourList.value = bo.ifEmpty {
            listOf(
                OpeningHour(0, listOf()),
                OpeningHour(1, listOf()),
                OpeningHour(2, listOf()),
                OpeningHour(3, listOf()),
                OpeningHour(4, listOf()),
                OpeningHour(5, listOf()),
                OpeningHour(6, listOf()),
            )
        }.sortedWith { a, b ->
            // Weekday 0 is ordered after all other weekdays
            when {
                // For example, weekdays 3, 0, 1 come out in the order 1, 3, 0.
                a.weekday == 0 -> 1
                b.weekday == 0 -> -1
                a.weekday == b.weekday -> 0
                a.weekday > b.weekday -> 1
                else -> -1
            }
        }.map { openHour ->
            VoOpenHour(openHour, onClick)
        }
    }

    /** A day was edited: the hours now differ from the saved ones, so back asks to save them. */
    fun updateChange() {
        enabled = true
        openHourList.value = openHourList.value
    }
}
