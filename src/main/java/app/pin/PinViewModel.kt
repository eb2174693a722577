package app.pin

import app.action.addToViewModelComposite
import app.analytics4.EventTrackingHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import org.koin.core.component.inject
import app.model.CheckPinCode
import app.chat2.ChatInteractor
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

/**
 * ViewModel untuk input PIN dan pengecekan status registrasi nomor telepon.
 */
class PinViewModel(val userInfoUseCase: ChatInteractor, val phone: String, val previousPinCode: String) : BaseViewModel() {
    val pinCompleteState = MutableLiveData<Boolean>()
    val pinComplete: LiveData<Boolean> = pinCompleteState
    val dialogState = MutableLiveData<Boolean>()
    val dialog: LiveData<Boolean> = dialogState
    val userInfoState = MutableLiveData<CheckPinCode>()
    val userInfo: LiveData<CheckPinCode> = userInfoState
    val _loadingState = MutableLiveData<Boolean>(false)
    val loadingState2: LiveData<Boolean> = _loadingState
    val registeredState = MutableLiveData<Boolean>()
    val registered: LiveData<Boolean> = registeredState
    val pinAttemptFlag = MutableLiveData<Boolean>()
    val pinInputState = MutableLiveData<String>()
    val pinInputStatus: LiveData<String> = pinInputState
    val pinInputView = MutableLiveData<String>("")
    val pinInput: LiveData<String> = pinInputView

    /** The login and PIN requests show their progress here (the same data as [loadingState2]). */
    val isLoading: MutableLiveData<Boolean> get() = _loadingState
    val loginError = MutableLiveData<Throwable>()
    /** A failed PIN change or check; the typed PIN is kept for the user to retry. */
    val pinPreservedError = MutableLiveData<Throwable>()
    /** The confirmed new PIN, once the change has been saved. */
    val shouldMoveNextPage = MutableLiveData<String>()
    val mainPageEvent = MutableLiveData<Boolean>()

    /** Signed in: the screen moves on to the main page. */
    fun moveMainPage() {
        mainPageEvent.value = true
    }

    // Ambil EventTrackingHolder dari scope Koin
    val koinLazy: Lazy<EventTrackingHolder> = inject<EventTrackingHolder>()

    /**
     * Clear existing input untuk fresh PIN entry.
     */
    fun clearPinInput() {
        pinInputView.value = ""
    }

    /**
     * Current PIN input length.
     */
    fun pinLength(): Int {
        val value = pinInputView.value
        // Throws NullPointerException when the input value is null; appendPinDigit checks for null
        // first.
        return value?.length!!
    }

    /**
     * Append digit ke PIN, maksimal 6 digit.
     * Saat 6 digit tercapai, set pinCompleteState.
     */
    fun appendPinDigit(number: Any) {
        if (pinInputView.value == null) {
            return
        }
        // Caps the input at six characters; further digits are ignored.
        if (pinLength() >= 6) {
            return
        }
        pinInputView.value = pinInputView.value + number
        if (pinLength() > 0) {
            // Any typed digit clears the previous status message.
            pinInputState.value = ""
        }
        // Fires once per entry. For example, "12345" plus 7 gives length 6 and marks the PIN
        // complete.
        if (pinLength() == 6) {
            g50.a_2.a.a("PinCode entered")
            pinCompleteState.value = true
        }
    }

    /**
     * Cek status nomor telepon; status 1 berarti sudah terdaftar.
     */
    fun checkUserRegistration() {
        val useCase = userInfoUseCase
        val phoneStatus = useCase.userRepository.loginWithPhone(phone).observeOn(fv.a_2.a())
        val withSubscribe = SingleDoOnSubscribe(phoneStatus) { this.showLoading() }
        // Loading is hidden on both success and error.
        val withFinally = SingleDoFinally(withSubscribe) { hideLoading() }
        addToViewModelComposite(withFinally.subscribe({ status ->
            if (status == 1) {
                registeredState.value = true
            }
        }, { error ->
            handleThrowable(error)
        }), this)
    }

    /** Forgot PIN: the server's answer once it has sent the PIN reset to the account's e-mail (1 sent). */
    val pinResetStatus = MutableLiveData<Int>()

    /** Forgot PIN: asks the server to send the PIN reset of [phone]'s account to its verified e-mail. */
    fun forgotPinCode() {
        val request = SingleDoFinally(SingleDoOnSubscribe(userInfoUseCase.userRepository.loginWithEmail(phone).observeOn(fv.a_2.a())) { showLoading() }) { hideLoading() }
        addToViewModelComposite(request.subscribe({ pinResetStatus.value = it }, { handleThrowable(it) }), this)
    }
}
