package app.call.ui

import app.chat2.ChatInteractor
import app.preference.AppPreferences
import app.signup2.SignupViewModel

// The sign-up click (ClickDispatcher kind 3) reads the name screen's stores under these names.
internal val SignupViewModel.userRepository get() = userInfoUseCase.userRepository
internal val SignupViewModel.accountManager get() = userInfoUseCase
internal val ChatInteractor.preferences get() = localData

/** The id the account is bound to: the device's push (instance) token, as SignupViewModel.signUp sends it. */
internal fun AppPreferences.getDeviceId(): String = pushToken
