/*
 * Holds the health card detail screen's state as LiveData: errors, the PDF file to show and a
 * dismiss flag. loadingMediator is derived from the error and dismiss sources and, like any
 * MediatorLiveData, observes them only while it has active observers.
 */
package app.healthcard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ObserverDispatcher
import app.chat2.HealthCardLoader
import java.io.File

class HealthCardDetailViewModel(val healthCardUseCase: HealthCardLoader): BaseViewModel() {
    val errorLiveData = MutableLiveData<Throwable>()
    val pdfFileLiveData = MutableLiveData<File>()
    val dismissLoadingLiveData = MutableLiveData<Boolean>()
    val loadingMediator = MediatorLiveData<Boolean>()

    init {
        // Each error emission sets loadingMediator to true.
        loadingMediator.addSource(errorLiveData, ObserverDispatcher(28) {
            loadingMediator.value = true
        })

        loadingMediator.addSource(dismissLoadingLiveData, LambdaAdapter(0) {
            // Only a true value clears loading; false leaves it unchanged, and a null value makes
            // the cast throw.
            if (it as Boolean) loadingMediator.value = false
            Unit
        })
    }
}
