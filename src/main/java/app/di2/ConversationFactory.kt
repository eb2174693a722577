/*
 * Builds an OfficialAccountContext from a MessageUseCase and a RemoteFetcher, each resolved by
 * type through p1; p2 is ignored.
 */
package app.di2

import app.chat2.MessageUseCase
import app.chat2.OfficialAccountContext
import app.repository.RemoteFetcher

internal object ConversationFactory : Function2<c50.f, z40.a_2, OfficialAccountContext> {
    override fun invoke(p1: c50.f, p2: z40.a_2): OfficialAccountContext {
        return OfficialAccountContext(
            chatUseCase = p1.get<MessageUseCase>(),
            officialAccountRepository = p1.get<RemoteFetcher>(),
        )
    }
}
