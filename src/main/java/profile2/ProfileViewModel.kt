/*
 * Holds the ChatInteractor and three b0_2 fields; usernameSaved and usernameError are written by
 * ActionRunnable and UsernameErrorHandler.
 */
package profile2

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ChatInteractor

class ProfileViewModel(

        @JvmField val userInfoUseCase: ChatInteractor
) : BaseViewModel() {
    @JvmField val usernameSaved = b0_2<Boolean>()
    @JvmField val usernameError = b0_2<String>()
    @JvmField val usernameInput = b0_2<CharSequence>()
}
