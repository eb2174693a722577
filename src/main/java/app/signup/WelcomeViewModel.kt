package app.signup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.ReferralTracker
import app.base.BaseViewModel
import app.chat2.PhoneNumberMasker
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.model.RegisterStatus
import org.koin.core.component.inject

class WelcomeViewModel(
    val authUseCase: PhoneNumberMasker,
    defaultCountryCode: String,
) : BaseViewModel() {

    val phoneNumber = MutableLiveData<String>()
    val pendingRequest = MediatorLiveData<Boolean>()
    val countryCode = MutableLiveData<String>()
    var isCountryChangeAllowed = true
    var isRetryAllowed = true
    val referralValid = MutableLiveData<Boolean>()
    val showReferralInput = MutableLiveData<Boolean>()
    val registerStatus = MutableLiveData<RegisterStatus>()
    val disposables2 = DisposableBag()
    val analytics2 = inject<ReferralTracker>()

    init {
        // A phone number change resets the pending flag only while it is true; false or unset
        // stays.
        pendingRequest.addSource(phoneNumber) {
            pendingRequest.takeIf { it.value == true }?.postValue(false)
        }
        // postValue applies later on the main thread, so countryCode reads null right after
        // construction.
        countryCode.postValue(defaultCountryCode)
    }

    var state: ScreenState = ScreenState.Ready

    /** The first typed phone number is tracked once per screen. */
    var shouldTrackEnterPhoneNumber = true

    override fun onCleared() {
        // Subscriptions are disposed before the base cleanup runs.
        disposables2.dispose()
        super.onCleared()
    }

    // Keeps the code only once it has been validated; otherwise clears it.
    fun submitReferralCode(referralCode: String) {
        // Null counts as not validated, so a code that was never checked is also cleared.
        if (referralValid.value == true) {
            authUseCase.dataRepository.setEmail(referralCode)
        } else {
            authUseCase.dataRepository.setEmail("")
        }
    }

    /** The phone steps' use case (number check and formatting), as the next button's handler reads it. */
    val phoneUseCase: PhoneNumberMasker get() = authUseCase

    /** Raised when the typed number is not a valid phone number. */
    val invalidPhoneNumber = MutableLiveData<Boolean>()
}
