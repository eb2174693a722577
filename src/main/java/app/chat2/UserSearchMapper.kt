/*
 * Runs searchUsers with the captured keyword, type and ids plus the given user's phone, nickname
 * and id, and returns that call's result.
 */
package app.chat2

import app.model.User

class UserSearchMapper(
    private val userRepo: PostUseCase,
    private val type: Int,
    private val keyword: String,
    private val ids: List<Int>
) : (User) -> Any {
    override fun invoke(user: User): Any {
        return userRepo.tokenSync.searchUsers(keyword, type, user.phone, user.nickname, ids, user.id)
    }
}
