package app.call

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.d
import androidx.lifecycle.k
import app.chat2.FeedbackDependencies
import app.chat2.ThemeProvider

class CallFeedbackViewModel(themeUseCase: ThemeProvider, val feedbackUseCase: FeedbackDependencies) :
    ViewModel() {
    val isDarkTheme = MutableLiveData<Boolean>()
    val canSubmit = MediatorLiveData<Boolean>()
    val phoneNumber = MutableLiveData<String?>()
    val callCount = MutableLiveData<Int?>()

    /**
     * Submitting is allowed when there is at least one call or a non-blank phone number.
     */
    init {
        // A null call count counts as zero.
        canSubmit.addSource(callCount, {
            canSubmit.k((callCount.d() ?: 0) > 0 || phoneNumber.d()?.isNotBlank() == true)
        })

        // This is the same rule as for callCount, so the result does not depend on which value
        // changed last.
        canSubmit.addSource(phoneNumber, {
            canSubmit.k((callCount.d() ?: 0) > 0 || phoneNumber.d()?.isNotBlank() == true)
        })

        isDarkTheme.k(themeUseCase.getTheme() == 22000)

    }


}
