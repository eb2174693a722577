/*
 * Keeps the current session string in LiveData and calls CallSessionCleaner.clear before the base
 * cleanup when cleared.
 */
package app.call

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.CallInteractor

class CallSessionViewModel(callUseCase: CallInteractor) : BaseViewModel() {
    val currentSession = MutableLiveData<String?>()

    override fun onCleared() {
        CallSessionCleaner.clear()
        super.onCleared()
    }
}
