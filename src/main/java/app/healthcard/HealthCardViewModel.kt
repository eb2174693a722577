package app.healthcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.HealthCardLoader
import app.data.DateItem
import app.livedata.LiveDataConverter

/**
 * Writers use _healthCards. Observers read healthCards, whose mapping returns each list unchanged.
 */
class HealthCardViewModel(val healthCardUseCase: HealthCardLoader) : BaseViewModel() {
    val _healthCards = MutableLiveData<List<DateItem>>()
    val healthCards: LiveData<List<DateItem>> = LiveDataConverter.map(_healthCards) { it }

    /** Whether any health card is listed: the list shows when true, the empty text when false. */
    @JvmField val healthCardSummaries: LiveData<Boolean> = LiveDataConverter.map(_healthCards) { it.isNotEmpty() }
}
