/*
 * Holds the feedback screen's four use-case dependencies and four LiveData streams, which handlers
 * elsewhere write; for example, MediaUploadResultHandler sets mutableMediaResult and
 * FeedbackRunnable sets mutableSubmitSuccess.
 */
package feedback

import androidx.lifecycle.MutableLiveData

import app.model.User
import app.model.ValidResult

import app.chat2.ChatInteractor
import app.chat2.FeedbackDependencies
import app.chat2.MediaProcessor
import app.chat2.PhoneNumberMasker

import app.base.BaseViewModel

class FeedbackViewModel(
    val userInfoUseCase: ChatInteractor,
    val authUseCase: PhoneNumberMasker,
    val checkMediaPreconditionUseCase: MediaProcessor,
    val feedbackUseCase: FeedbackDependencies
) : BaseViewModel() {

    val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Each public name is the same MutableLiveData object as its mutable twin, so readers can
     * write through it too.
     */
    val loading = mutableLoading

    val mutableUserInfo = MutableLiveData<User>()
    val userInfo = mutableUserInfo

    val mutableMediaResult = MutableLiveData<ValidResult>()
    val mediaResult = mutableMediaResult

    val mutableSubmitSuccess = MutableLiveData<Boolean>()
    val submitSuccess = mutableSubmitSuccess
}
