/*
 * Saves a copy of the user with isEmailValid set to the emitted boolean.
 */
package app.chat2

import app.model.User

internal class UserSettingAction(
    val userService: ChatInteractor,
    val user: User
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        userService.userRepository.saveUser(user.copy(isEmailValid = it))
    }

}
