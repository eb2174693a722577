package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.User

class UserMatchMapper

/**
 * Constructs a new instance of UserMatchMapper
 *
 * @param userId id of the user to match
 * @param owner owner of the user repository
 * @param username username of the user to match
 */
constructor(private val userId: Int, private val owner: ContactInfoUseCase, private val username: String) : Lambda<Any>(1), Function1<User, Any> {

    /**
     * Maps the given User to its id, looking the user up when it does not match
     *
     * @param it User to match
     */
    override fun invoke(it: User) : Any {

        // Check whether userId is equals
        val userEquals = it.id == userId
        // Check whether nickname is equals
        val nicknameEquals = userId == -1 && it.username == username
        // Only look up when id / nickname is not equals
        if (!userEquals && !nicknameEquals) {
            return rv.l_2(when {
                // Any non-negative id looks the user up by id; every negative id, not only -1,
                // uses the username.
                userId >= 0 -> owner.userRepository.getUserById(userId)
                else -> owner.userRepository.getUserByUsername(username)
            }, MapperAdapter(7, ContactLoader(userId, owner, username)))
        }
        // Reached when the id matches, or when userId is -1 and the username matches.
        return dv.w_2.just(it.id)
    }

}
