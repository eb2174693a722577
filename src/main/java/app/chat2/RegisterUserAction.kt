/*
 * Saves a user built from the registration result, then sets the language from the token and
 * updates a data value with an empty string.
 */
package app.chat2

import app.model.Gender
import app.model.Register
import app.model.User

internal class RegisterUserAction(
    private val owner: ChatInteractor,
    private val token: String,
) : Function1<Register, Unit> {
    override fun invoke(it: Register) {
        // Fields that Register does not supply get fixed defaults: empty bio and globalSearch,
        // Gender.SECRET, and isDeviceVerified 0.
        owner.userRepository.saveUser(
            User(
                id = it.id,
                avatarUrl = it.avatarUrl,
                email = it.email,
                isEmailValid = it.isEmailValid,
                nickname = it.nickname,
                phone = it.phone,
                bio = "",
                gender = Gender.SECRET,
                globalSearch = "",
                isDeviceVerified = 0,
                username = it.username,
                referralCode = it.referralCode,
            )
        )
        owner.userRepository.setLanguage(token)
        owner.dataRepository.updateValue("")
    }
}
