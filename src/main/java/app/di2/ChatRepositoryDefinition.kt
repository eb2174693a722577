/*
 * Assembles a ChatRepositoryImpl from nine collaborators, each looked up by type through p1; p2 is
 * unused. Because lookup goes by type, the parameter names do not decide what is injected.
 */
package app.di2

import api.AuthenticatedApiClient
import app.data.dao.AnnounceDao
import app.data.dao.ChannelDao
import app.data.dao.MemberDao
import app.data.dao.MessageDao
import app.preference.AppPreferences
import app.repository.CryptoStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.repository.ChatRepositoryImpl

internal object ChatRepositoryDefinition : Function2<c50.f, z40.a_2, ChatRepositoryImpl> {
    override fun invoke(p1: c50.f, p2: z40.a_2): ChatRepositoryImpl {
        return ChatRepositoryImpl(
            chatDao = p1.get<MessageDao>(),
            channelDao = p1.get<ChannelDao>(),
            networkService = p1.get<AuthenticatedApiClient>(),
            userRepository = p1.get<UserService>(),
            localData = p1.get<AppPreferences>(),
            contactDao = p1.get<AnnounceDao>(),
            replyMessageDao = p1.get<MemberDao>(),
            securityRepository = p1.get<CryptoStore>(),
            api = p1.get<Api>(),
        )
    }
}
