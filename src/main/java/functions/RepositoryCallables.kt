package functions

import app.model.ChatSettings
import app.repository.UserService
import java.util.concurrent.Callable

/**
 * Defers a repository read until it is subscribed to. [kind] only told the shrunk build's copies
 * apart; the read is the app settings of the signed-in account (the last step of sign-up).
 */
class RepositoryCallables(private val kind: Int, private val repository: UserService) :
    Callable<rv.w_2<ChatSettings>> {
    override fun call(): rv.w_2<ChatSettings> = repository.fetchSettings()
}
