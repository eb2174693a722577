/*
 * Writes a list of channel entities into the repository's channel DAO, passing a new ArrayList
 * copy of the input list.
 */
package app.mapper

import app.entity.EntityChannel
import id.co.velrotro.app.repository.ChatRepositoryImpl

class ChatListForwarder(private val repository: ChatRepositoryImpl) : (List<EntityChannel>) -> Any {
    override fun invoke(channels: List<EntityChannel>): Any =
        repository.channelDao.insertChannels(ArrayList(channels))
}
