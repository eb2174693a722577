package data

import app.chat2.ChatInteractor
import app.model.ImageBytes
import app.model.User
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Fetches the SID9 image of the session's user; [token] is the session token read before the
 * session request.
 */
class TokenRequestMapper(private val repository: ChatInteractor, val token: String) : Function<User, Single<ImageBytes>> {
    override fun apply(session: User): Single<ImageBytes> = repository.userRepository.fetchMySid9(session.id)
}
