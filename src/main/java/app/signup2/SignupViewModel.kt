package app.signup2

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.PhoneNumberMasker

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
}
