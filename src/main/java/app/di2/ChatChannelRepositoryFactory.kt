/*
 * Assembles a ChatChannelRepository from seven collaborators, each fetched through p1.a by its
 * class alone with a null qualifier and null parameters. Every invoke call constructs a new
 * repository. Whether the collaborators are shared between repositories depends on what p1.a hands
 * back for each class.
 */
package app.di2

import app.preference.AppPreferences
import app.repository.ChatService
import app.mapper.ChatChannelRepository
import id.co.velrotro.app.data.remote.api.Api
import c50.f
import z40.a_2
import app.data.dao.AnnounceDao
import app.data.dao.ChannelDao
import app.data.dao.MemberDao
import app.data.dao.MessageDao

/**
 * Factory for creating ChatChannelRepository instances.
 */
object ChatChannelRepositoryFactory : Function2<f, a_2, ChatChannelRepository> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): ChatChannelRepository {
        // Kotlin evaluates named arguments in the order written, so the lookups run top to bottom,
        // and one that throws stops the rest and the construction. Argument names and looked-up
        // types do not always match: contactDao receives the AnnounceDao and replyMessageDao the
        // MemberDao.
        return ChatChannelRepository(
            chatApi = p1.a(
                qualifier = null,
                clazz = Api::class,
                parameters = null,
            ),
            localData = p1.a(
                qualifier = null,
                clazz = AppPreferences::class,
                parameters = null,
            ),
            chatDao = p1.a(
                qualifier = null,
                clazz = MessageDao::class,
                parameters = null,
            ),
            channelDao = p1.a(
                qualifier = null,
                clazz = ChannelDao::class,
                parameters = null,
            ),
            contactDao = p1.a(
                qualifier = null,
                clazz = AnnounceDao::class,
                parameters = null,
            ),
            replyMessageDao = p1.a(
                qualifier = null,
                clazz = MemberDao::class,
                parameters = null,
            ),
            chatRepository = p1.a(
                qualifier = null,
                clazz = ChatService::class,
                parameters = null,
            ),
        )
    }
}
