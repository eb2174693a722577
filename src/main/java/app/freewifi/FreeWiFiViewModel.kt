package app.freewifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.FreeWiFiUseCase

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
}
