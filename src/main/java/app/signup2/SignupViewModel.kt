package app.signup2

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.PhoneNumberMasker
import app.action.addToViewModelComposite
import app.callbacks2.DispatchRunnable
import app.otp.OtpVerifiedResult
import app.presentation.ActionRunnable
import functions.RepositoryCallables
import io.reactivex.Completable
import io.reactivex.Single
import repository.RegisterCompletableMapper
import repository.RegisterPinCodeHandler
import repository.RegisterPinCodeMapper
import repository.RegisterProfileMapper
import repository.RegisterResultMapper
import repository.RegisterUserMapper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds signup state read and written by the ChooseName action classes.
 */
class SignupViewModel(
    val userInfoUseCase: ChatInteractor,
    val authUseCase: PhoneNumberMasker,
) : BaseViewModel() {

    var userName: String? = null

    /** The cropped avatar picked on the name screen, sent with the sign-up. */
    var avatarPath: String? = null

    // Receives error codes reported by the signup flow
    val errorMessage = b0_2<String>()

    val signupCompleted = b0_2<Boolean>()

    // Lets the user-name event be tracked only once
    var firstNameEdit = true

    /**
     * Registers [phone] with [pinCode] and the typed name (the push token is the instance id), then
     * has the cropped avatar uploaded and set when one was picked.
     */
    fun signUp(pinCode: String, phone: String, otp: OtpVerifiedResult) {
        val userRepository = userInfoUseCase.userRepository
        // The app's sign-up steps (as the name screen's click chains them): keep the new account's id and
        // pin code, trade the pin code for an access token, store the fetched profile, hand over the push
        // token, read the app settings, then hand the avatar to its upload.
        userRepository.register(userName.orEmpty(), phone, pinCode, userInfoUseCase.localData.pushToken, otp)
            .doOnSuccess(RegisterPinCodeHandler(userRepository, pinCode))
            .flatMap { RegisterPinCodeMapper(userRepository, pinCode)(it) }
            .map { RegisterResultMapper(userRepository)(it) }
            .flatMap { RegisterProfileMapper(userRepository)(it) }
            .map { RegisterUserMapper(userRepository)(it) }
            .flatMapCompletable { RegisterCompletableMapper(userRepository)(it) }
            .andThen(Single.defer(RepositoryCallables(4, userRepository)))
            // The cropped avatar is uploaded, then set, by the app's avatar work (WorkScheduler.trackName).
            .flatMapCompletable { Completable.fromAction { avatarPath?.let(userInfoUseCase.retryRepository::trackName) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(OnProfileLoaded(this))
            .doFinally(ActionRunnable(3, this))
            .subscribe(DispatchRunnable(2, this), SignupFailureHandler(this))
            .addToViewModelComposite(this)
    }
}
