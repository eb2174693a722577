/*
 * Runs one of three deferred chat interactor calls chosen by kind. 0 reads device info, 1 wraps
 * the loaded friends, and any other value updates the birthday to the current date.
 */
package app.chat2

import java.util.Date
import java.util.concurrent.Callable

class DeferredCallable(
    val owner: ChatInteractor,
    val kind: Int
) : Callable<Any> {
    override fun call(): Any {
        return when (kind) {
            0 -> {
                owner.userRepository.getDeviceInfo()
            }

            1 -> {
                mv.j_2(
                    owner.loadFriends()
                )
            }

            else -> owner.userRepository.updateBirthday(
                Date()
            )
        }
    }
}
