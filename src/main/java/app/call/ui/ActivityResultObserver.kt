/*
 * Reacts to a LiveData change by acting on the screen it was built for. With code 0 it closes a
 * CallActivity, and with any other code it runs the PIN flow of a PinCodeActivity. In the PIN case
 * the branch is picked by the activity's own statusCode, and every branch first needs a non-empty
 * PIN in mainViewModel.pinInput. Sign-up and PIN change each take two screens: the first launches
 * a second PinCodeActivity that carries the typed PIN as key_previous_pin_code, and the second
 * compares its entry with mainViewModel.previousPinCode. Login and verify call the repository
 * through Rx chains that post loading, result and error values back to mainViewModel.
 */
package app.call.ui

import android.content.Intent
import androidx.lifecycle.Observer
import app.action.addTo
import app.base.BaseActivity
import app.chat2.repository
import app.chat2.saveLoginResult
import app.chat2.getContacts
import app.chat2.queryMuteChannels
import app.chat2.queryEmailVerifyingStatus
import app.chat2.syncChats
import app.chat2.setEnableSendLocation
import app.chat2.checkOnline
import app.chat2.pullStickerFromServer
import app.chat2.getSelfContact
import app.chat2.clearHWCreds
import app.chat2.saveSelfContact
import app.chat2.clearLoginData
import app.chat2.createKeyPair
import app.log.Logger2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The emitted value is ignored, and only statusCode and target decide what happens. target must be
 * a CallActivity when statusCode is 0 and a PinCodeActivity otherwise, or the cast throws
 * ClassCastException.
 */
class ActivityResultObserver(private val target: BaseActivity, private val statusCode: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (statusCode) {
            // Any change, whatever its value, closes the call screen.
            0 -> {
                (target as CallActivity).run {
                    finish()
                }
            }

            else -> {
                (target as PinCodeActivity).apply {
                    // The PIN is read once here. If it is null or empty, the change is only logged
                    // and no branch below runs.
                    val pinCodeStr = mainViewModel.pinInput.value
                    if (pinCodeStr.isNullOrEmpty()) {
                        Logger2.warn(null as Exception?, "pinCodeStr.isNullOrEmpty")
                    } else {
                        // Here this is the PinCodeActivity receiver of apply, so the switch uses
                        // the activity's status code. The observer's own statusCode only chose the
                        // outer branch.
                        when (this.statusCode) {
                            // First PIN entry of sign-up. The PIN is handed to a new
                            // PinCodeActivity in confirm mode (1005) with the phone and OTP
                            // result, and this screen is finished so back does not return to it.
                            1000 -> {
                                val phone = mainViewModel.phone
                                val otpResult = otpVerifiedResult
                                startActivity(
                                    Intent(
                                        this,
                                        PinCodeActivity::class.java
                                    ).apply {
                                        putExtra("key_previous_pin_code", pinCodeStr)
                                        putExtra("status_code", 1005)
                                        putExtra("key_phone_number", phone)
                                        putExtra("key_otp_verified_result", otpResult)
                                    }
                                )
                                finish()
                            }

                            // Login with an existing PIN. The PIN and phone are checked again,
                            // then the repository login is followed by a fixed sequence of setup
                            // calls.
                            1001,
                            1002,
                            -> {
                                val otpResult = otpVerifiedResult
                                with(mainViewModel) {
                                    val pinCode = pinInput.value
                                    if (pinCode.isNullOrEmpty()) {
                                        Logger2.warn(null as Exception?, "pinCode.isNullOrEmpty")
                                    } else {
                                        val phone = mainViewModel.phone
                                        if (phone.isEmpty()) {
                                            Logger2.warn(null as Exception?, "phone.isEmpty")
                                        } else {
                                            // The steps run strictly one after another, and the
                                            // value each flatMap receives is dropped, serving only
                                            // as the signal to start the next call. An error at
                                            // any step skips every later step, runs clearLoginData
                                            // and reaches the error callback.
                                            userInfoUseCase.repository.login(
                                                phone,
                                                otpResult,
                                                pinCode
                                            )
                                                .doOnSuccess {
                                                    // Called with the login result and PIN before any
                                                    // later step is subscribed.
                                                    userInfoUseCase.saveLoginResult(it, pinCode)
                                                }
                                                .flatMap {
                                                    userInfoUseCase.getContacts(pinCode)
                                                }
                                                .flatMap {
                                                    userInfoUseCase.queryMuteChannels()
                                                }
                                                .flatMap {
                                                    userInfoUseCase.queryEmailVerifyingStatus()
                                                }
                                                .flatMap {
                                                    userInfoUseCase.syncChats()
                                                }
                                                .flatMapCompletable {
                                                    // From here the chain is a Completable, so the
                                                    // syncChats value is discarded and the next steps
                                                    // only wait for completion.
                                                    userInfoUseCase.setEnableSendLocation()
                                                }
                                                .andThen(Completable.defer {
                                                    // defer makes checkOnline be called only after
                                                    // setEnableSendLocation completes, not while the
                                                    // chain is being assembled.
                                                    userInfoUseCase.checkOnline()
                                                })
                                                .andThen(Completable.defer {
                                                    userInfoUseCase.pullStickerFromServer()
                                                })
                                                .andThen(Single.defer {
                                                    // getSelfContact turns the chain back into a Single,
                                                    // whose contact value is carried on to
                                                    // saveSelfContact.
                                                    userInfoUseCase.getSelfContact()
                                                })
                                                .flatMap {
                                                    // clearHWCreds(true) runs next, then the same
                                                    // contact is emitted again so the following
                                                    // doOnSuccess still receives it.
                                                    userInfoUseCase.clearHWCreds(true)
                                                        .andThen(Single.just(it))
                                                }
                                                .doOnSuccess {
                                                    userInfoUseCase.saveSelfContact(it)
                                                }
                                                .doOnError {
                                                    // Any failure from login through saveSelfContact
                                                    // runs clearLoginData before the error reaches the
                                                    // subscriber.
                                                    userInfoUseCase.clearLoginData()
                                                }
                                                .ignoreElement()
                                                .observeOn(mainThread())
                                                .doOnSubscribe {
                                                    // isLoading stays true from subscription until
                                                    // doFinally sets it false on success, error or
                                                    // disposal.
                                                    isLoading.postValue(true)
                                                }
                                                .doFinally {
                                                    isLoading.postValue(false)
                                                }
                                                .subscribe(
                                                    {
                                                        // moveMainPage runs on the main thread, and only
                                                        // after every step has completed.
                                                        moveMainPage()
                                                    },
                                                    {
                                                        // The error is posted to loginError so the screen
                                                        // can react to it.
                                                        loginError.postValue(it)
                                                    }
                                                )
                                                .addTo(this)
                                        }
                                    }
                                }
                            }

                            // Sign-up confirmation, where the second entry must equal the previous
                            // PIN.
                            1005 -> {
                                if (pinCodeStr == mainViewModel.previousPinCode) {
                                    signupTracker.trackerComposite.track(
                                        "Signup_ConfirmPIN_Success"
                                    )

                                    // Clears any earlier mismatch error before leaving the screen.
                                    setErrorText("")
                                    BaseActivity.showToast(this, getString(R.string.Toast_ConfirmPin))
                                    val phone = mainViewModel.phone
                                    val otpResult = otpVerifiedResult
                                    Intent(
                                        this,
                                        ChooseNameActivity::class.java
                                    ).apply {
                                        // NEW_TASK with CLEAR_TASK removes the existing task, so
                                        // both PIN screens are gone once ChooseNameActivity
                                        // starts. This screen is not finished separately.
                                        flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                                        putExtra(
                                            "key_phone_number",
                                            phone
                                        )
                                        // The confirmed PIN, phone and OTP result are passed on to
                                        // ChooseNameActivity.
                                        putExtra(
                                            "key_pin_code",
                                            pinCodeStr
                                        )
                                        putExtra(
                                            "key_otp_verified_result",
                                            otpResult
                                        )
                                        startActivity(this)
                                    }
                                } else {
                                    // On a mismatch the input is cleared so the user retypes the
                                    // confirmation, and the failure is tracked.
                                    mainViewModel.clearPinInput()
                                    setErrorText(getString(R.string.Error_ConfirmPin))

                                    signupTracker.trackerComposite.track(
                                        "Signup_ConfirmPIN_PINDoesNotMatch"
                                    )
                                }
                            }

                            // PIN verification runs only when both phone and PIN input are
                            // non-empty. Otherwise nothing happens and nothing is logged.
                            1006,
                            1009,
                            1010,
                            -> {
                                with(mainViewModel) {
                                    // The array check is true only when both entries are true. For
                                    // example, phone "" makes it false even when a PIN is present.
                                    if (
                                        booleanArrayOf(
                                            phone.isNotEmpty(),
                                            !pinInput.value.isNullOrEmpty()
                                        ).all {
                                            it
                                        }
                                    ) {
                                        val pinCode = pinInput.value!!
                                        // On success the verify result is posted to userInfoState,
                                        // and on failure the error goes to pinPreservedError.
                                        userInfoUseCase.repository
                                            .verify(phone, pinCode)
                                            .observeOn(mainThread())
                                            .doOnSubscribe {
                                                isLoading.postValue(true)
                                            }
                                            .doFinally {
                                                // The PIN input is cleared after every attempt,
                                                // success or error, before loading is reset.
                                                clearPinInput()
                                                isLoading.postValue(false)
                                            }
                                            .subscribeBy(
                                                onError = {
                                                    pinPreservedError.postValue(it)
                                                },
                                                onSuccess = {
                                                    userInfoState.postValue(it)
                                                }
                                            )
                                            .addTo(this)
                                    }
                                }
                            }

                            // Start of a PIN change. It clears the input and opens a
                            // PinCodeActivity in change-confirm mode (1008) with the typed PIN.
                            // Unlike 1000, this screen stays on the back stack and no OTP result
                            // is passed.
                            1007 -> {
                                mainViewModel.clearPinInput()
                                val phone = mainViewModel.phone
                                startActivity(
                                    Intent(
                                        this,
                                        PinCodeActivity::class.java
                                    ).apply {
                                        putExtra("key_previous_pin_code", pinCodeStr)
                                        putExtra("status_code", 1008)
                                        putExtra("key_phone_number", phone)
                                    }
                                )
                            }

                            1008 -> {
                                // Change confirmation, where the new entry must equal
                                // previousPinCode before the repository is called.
                                if (pinCodeStr == mainViewModel.previousPinCode) {
                                    setErrorText("")
                                    mainViewModel.run {
                                        // On completion previousPinCode is posted to
                                        // shouldMoveNextPage. On error the error goes to
                                        // pinPreservedError and the key pair step is skipped.
                                        userInfoUseCase.repository.changePin(pinCodeStr)
                                            .doOnComplete {
                                                // createKeyPair runs with the new PIN only after
                                                // changePin completes without error.
                                                userInfoUseCase.createKeyPair(pinCodeStr)
                                            }
                                            .observeOn(mainThread())
                                            .doOnSubscribe {
                                                isLoading.postValue(true)
                                            }
                                            .doFinally {
                                                isLoading.postValue(false)
                                            }
                                            .subscribeBy(
                                                onError = {
                                                    pinPreservedError.postValue(it)
                                                },
                                                onComplete = {
                                                    shouldMoveNextPage.postValue(previousPinCode)
                                                }
                                            ).addTo(this)
                                    }
                                } else {
                                    // A mismatch clears the input and shows the confirm error
                                    // without calling the repository.
                                    mainViewModel.clearPinInput()
                                    setErrorText(getString(R.string.Error_ConfirmPin))
                                }
                            }

                            else -> {
                                // Any other activity status code only shows a toast.
                                BaseActivity.showToast(this, "unknown status code")
                            }
                        }
                    }
                }
            }
        }
    }
}
