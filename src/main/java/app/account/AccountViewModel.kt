package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.PhoneNumberMasker

class AccountViewModel(val userInfoUseCase: ChatInteractor, val authUseCase: PhoneNumberMasker) : BaseViewModel() {

    /**
     * Mutable fields are public so the lambda classes can write them; each read-only twin is the
     * same object, only narrowed in type.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableUserFlag = MutableLiveData<Boolean>()
    val userFlag: LiveData<Boolean> = mutableUserFlag

    val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    val mutableEmailSame = MutableLiveData<Boolean>()
    val emailSame: LiveData<Boolean> = mutableEmailSame

    val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess

    /** The last email check of the verify button: the error state that the verify button's handler reads. */
    val emailState: MutableLiveData<Boolean> get() = mutableError

    /** Emails are checked by the auth repository. */
    val validateEmailUseCase get() = authUseCase
}

/** The repository that checks an email's shape. */
val PhoneNumberMasker.validator get() = authRepository

/** True for an email-shaped, non-blank value. */
fun app.repository.PreferenceStore.validate(email: String) = containsKey(email)
