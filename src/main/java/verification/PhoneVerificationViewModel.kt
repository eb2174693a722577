package verification

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import app.action.addToViewModelComposite
import app.analytics2.ReferralTracker
import app.base.BaseViewModel
import org.koin.core.component.inject
import app.chat2.PhoneNumberMasker
import app.chat2.UserProfileService
import dv.h_2
import id.co.velrotro.domain.model.exception.TooManyRequestsException
import java.util.concurrent.TimeUnit
import io.reactivex.internal.operators.flowable.FlowableMap
import app.otp.OtpInfo
import app.otp.OtpVerifiedResult

/**
 * Holds the phone OTP screen state: entered code, validity flag, countdown, send response and
 * verification result.
 */
class PhoneVerificationViewModel(
    val formattedPhoneNumber: String,
    val authUseCase: PhoneNumberMasker,
    val otpUseCase: UserProfileService,
): BaseViewModel() {

    /**
     * Filled by CountdownUpdater with values produced by RemainingSecondsMapper.
     */
    val countdownSeconds = MutableLiveData<Int>()
    val otpCode = MutableLiveData<String>()
    val isOtpValid = MediatorLiveData<Boolean>()
    val otpResponse = MutableLiveData<OtpInfo>()
    val verifiedResult = VerifiedResultLiveData()
    val tooManyRequests = MutableLiveData<Boolean>()

    /** The code in the input: the binding writes it here (the same LiveData as [otpCode]). */
    @JvmField val referralCode: MutableLiveData<String> = otpCode
    /** The input's hint shows while no code is typed. */
    @JvmField val showHint = MediatorLiveData<Boolean>().apply { addSource(otpCode) { i(it.isEmpty()) } }
    /** The next button is enabled once the code has 6 characters. */
    val submitEnabled = MediatorLiveData<Boolean>().apply { addSource(otpCode) { i(it.length == 6) } }
    /** "Next" submits the code; once verified the button goes on to the PIN screen. */
    val nextButtonText = MediatorLiveData<String>().apply { i("Next"); addSource(verifiedResult) { if (it) i("Continue") } }
    /** Whether this screen verifies a login (else a sign-up): it picks the tracked events. */
    var isLogin = false

    // Resolved through Koin: from the component's own scope if it has one, else from the root scope
    val authUseCaseLazy = inject<ReferralTracker>()

    init {
        // A code whose length is anything but exactly 6 passes false here; a 6-character code
        // sends nothing from this block.
        isOtpValid.addSource(otpCode) { otp ->
            if (otp.length != 6) {
                isOtpValid.i(false)
            }
        }
    }

    /** Verifies the typed code against the OTP sent last; the handlers publish the result or flag an invalid code. */
    fun submit() {
        addToViewModelComposite(otpUseCase.userRepository.requestOtp(formattedPhoneNumber, otpResponse.value!!, otpCode.value!!)
            .observeOn(fv.a_2.a())
            .subscribe(VerifySuccessHandler(this, isLogin)::invoke, VerifyErrorHandler(this, isLogin)::invoke), this)
    }

    /** Fills the code in from an SMS (as PhoneSuffixUpdater): its last 6 characters, if it names the current OTP's code. */
    fun update(message: String) {
        if (message.contains(otpResponse.value?.code.toString())) {
            otpCode.i(message.substring(kotlin.math.max(message.length - 6, 0)))
        }
    }

    /**
     * Sends an OTP to formattedPhoneNumber; only a successful send publishes the response and
     * starts the countdown.
     */
    fun requestOtp() {
        addToViewModelComposite(otpUseCase.userRepository.checkPhone(formattedPhoneNumber)
                .observeOn(fv.a_2.a())
                .subscribe(
                    { otpInfo ->
                        otpResponse.k(otpInfo)

                        disposables.clear()
                        // Ticks once a second for a minute, emitting the seconds left
                        addToViewModelComposite(
                            FlowableMap(h_2.interval(1, TimeUnit.SECONDS)
                                .take(60), RemainingSecondsMapper::invoke)
                            .subscribeOn(bw.a_2.b)
                            .observeOn(fv.a_2.a())
                            .subscribe(CountdownUpdater(this)::invoke), this)
                    },
                    { throwable ->
                        val isTooManyRequestsException = throwable is TooManyRequestsException
                        // Rate-limit failures only raise tooManyRequests and skip the generic
                        // handleThrowable path.
                        if (isTooManyRequestsException) {
                            tooManyRequests.k(true)
                        } else {
                            handleThrowable(throwable)
                        }
                    }
                ), this)
    }
}

/** Whether the OTP was verified; [k] keeps the server's credential in [result] and sets true. */
class VerifiedResultLiveData : MutableLiveData<Boolean>() {
    var result: OtpVerifiedResult? = null
        private set

    fun k(value: OtpVerifiedResult) {
        result = value
        postValue(true)
    }
}
