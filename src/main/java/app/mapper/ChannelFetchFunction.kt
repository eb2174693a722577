/*
 * Turns a CreateChannel into a repository fetch of that channel id, using the current user id read
 * on each call.
 */
package app.mapper

import app.model.CreateChannel
import id.co.velrotro.app.repository.ChatRepositoryImpl

class ChannelFetchFunction(
    private val repository: ChatRepositoryImpl,
) : (CreateChannel) -> Any? {
    override fun invoke(it: CreateChannel) = repository
        .fetchChannel(it.id, repository.userRepository.getUserId())
}
