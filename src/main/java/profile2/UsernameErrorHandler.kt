/*
 * Picks a localized message for a failed username save by exception type. A length failure maps to
 * Error_UsernameCharacters, a format failure to Error_UsernameLimitation, and a duplicate to
 * Error_UsernameTaken, each read through the view model's getString.
 */
package profile2

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IllegalFormatException
import id.co.velrotro.domain.model.exception.IllegalLengthException
import id.co.velrotro.domain.model.exception.ResourceDuplicateException
import kotlin.jvm.internal.Lambda

/**
 * Maps username validation failures to a message in usernameError. Any other throwable goes to
 * handleThrowable, so it never reaches usernameError.
 */
class UsernameErrorHandler(@JvmField val profileViewModel: ProfileViewModel) :
        Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Branches are tested top to bottom, so the order only matters if one of these exception
        // types extends another; the first matching branch wins.
        when (throwable) {
            is IllegalLengthException ->
                profileViewModel.usernameError.i(profileViewModel.getString(
                        R.string.Error_UsernameCharacters
                ))
            is IllegalFormatException ->
                profileViewModel.usernameError.i(profileViewModel.getString(
                        R.string.Error_UsernameLimitation
                ))
            is ResourceDuplicateException -> {
                profileViewModel.usernameError.i(profileViewModel.getString(
                        R.string.Error_UsernameTaken
                ))
            }
            else -> profileViewModel.handleThrowable(throwable)
        }
    }
}
