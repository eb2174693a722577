/*
 * Calls fetchUserContent with the given user's id and the stored value.
 */
package app.chat2

import app.model.User

class SharedMediaSource(
    val viewModel: PostUseCase,
    val value: String,
) : (User) -> Any {
    override fun invoke(user: User): Any =
        viewModel.lifeStyleRepository.fetchUserContent(
            user.id,
            value
        )
}
