package app.freewifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.FreeWiFiUseCase
import app.event.DataEvent

class FreeWiFiViewModel(
    val freeWiFiUseCase: FreeWiFiUseCase
) : BaseViewModel() {

    /**
     * The action classes write the mutable fields; observers get the read-only LiveData views.
     */
    val urlLiveData = MutableLiveData<String>()
    val urlObservable: LiveData<String> = urlLiveData
    val inFreeWiFiLiveData = MutableLiveData<Boolean>()
    val inFreeWiFiObservable: LiveData<Boolean> = inFreeWiFiLiveData
    val enabledLiveData = MutableLiveData<Boolean>()
    val enabledState: LiveData<Boolean> = enabledLiveData

    /** Set to false when the device is not on the free WiFi; the screen then shows the failure. */
    val wifiNotFound: LiveData<Boolean> get() = inFreeWiFiObservable

    /** The subscription of the running portal check, which the screen keeps. */
    val enabledButton = MutableLiveData<DataEvent>()

    fun onBssidLoaded(event: DataEvent) {
        showLoading()
        enabledButton.value = event
    }

    fun checkAvailability() = hideLoading()

    /** The connect button is enabled while the portal answers. */
    fun onLoading(reachable: Boolean) = LoadingStateAction(this)(reachable)

    fun showError(error: Throwable) = FreeWiFiErrorAction(this)(error)

    /** The portal URL the web view loads. */
    fun setBssid(url: String) = UrlPostAction(this)(url)
}
