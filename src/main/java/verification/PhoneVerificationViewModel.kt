package verification

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.a0_2
import app.action.addToViewModelComposite
import app.analytics2.ReferralTracker
import app.base.BaseViewModel
import org.koin.core.component.inject
import app.chat2.PhoneNumberMasker
import app.chat2.UserProfileService
import dv.h_2
import id.co.velrotro.domain.model.exception.TooManyRequestsException
import java.util.concurrent.TimeUnit
import nv.f0_2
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
    val isOtpValid = a0_2<Boolean>()
    val otpResponse = MutableLiveData<OtpInfo>()
    val verifiedResult = MutableLiveData<OtpVerifiedResult>()
    val tooManyRequests = MutableLiveData<Boolean>()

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
                            f0_2(h_2.interval(1, TimeUnit.SECONDS)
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
