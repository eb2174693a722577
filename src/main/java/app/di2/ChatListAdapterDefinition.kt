/*
 * Koin definition that builds a ChatListAdapter around the ChatListInteractor resolved from the
 * scope; invoke delegates to newInstance.
 */
package app.di2

import app.chat2.ChatListInteractor
import app.chatlist.ChatListAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatListAdapterDefinition : Lambda<ChatListAdapter>(2), Function2<Scope, ParametersHolder, ChatListAdapter> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ChatListAdapter = newInstance(
        p1,
        p2,
    )

    /**
     * Ignores passed parameters, so every adapter gets whatever interactor the scope's definition
     * yields.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): ChatListAdapter =
        ChatListAdapter(receiver.get<ChatListInteractor>())
}
