package openhour.daily.ui

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.HoursAction
import app.chat2.PostUseCase

class OpenHourDailyViewModel(internal val lifeStyleUseCase: PostUseCase) : BaseViewModel() {
    internal val items = ArrayList<app.lifestyle.OpeningHour>()
    /**
     * Each value is a start/end pair of time strings; one "00:00"/"00:00" entry counts as no hours
     * set.
     */
    internal val timeRanges = mutableMapOf<Any, List<String>>()
    internal val uiState = b0_2<HoursAction>()
    internal val saveSuccess = b0_2<Boolean>()
    internal var isLoading: Boolean = false
    internal var isInitialized: Boolean = false
    /** Whether a save is running (the screen shows its progress layout meanwhile). */
    internal val progressState = b0_2<Boolean>()

    /** Ends the running save's progress, whether it succeeded or failed. */
    internal fun cancel() { progressState.value = false }
}
