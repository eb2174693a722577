/*
 * Builds an InviteFeature from a scope-resolved AdsPipelineFactory and ChatInteractor, passed in
 * that order; the type arguments are explicit because the local variables give get() no expected
 * type.
 */
package app.di2

import c50.f
import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import referral.InviteFeature
import z40.a_2

object WebSocketManagerFactory : (f, a_2) -> InviteFeature {

    override fun invoke(scope: f, parameters: a_2): InviteFeature {
        val handleEventUseCase = scope.get<ChatInteractor>()
        val wsEventUseCase = scope.get<AdsPipelineFactory>()
        return InviteFeature(wsEventUseCase, handleEventUseCase)
    }

}
