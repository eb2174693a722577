/*
 * Produces a ChatViewModel2 by handing its scope and parameters unchanged to
 * MainViewModelDefinition and returning what that call returns.
 */
package app.di2

import app.callbacks2.ChatViewModel2
import app.chat2.FileTransferUseCase
import app.chat2.PushTaskUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ChatViewModelDefinition2 : Lambda<ChatViewModel2>(2), Function2<Scope, a_2, ChatViewModel2> {
    override fun invoke(scope: Scope, params: a_2): ChatViewModel2 {
        return MainViewModelDefinition(scope, params)
    }
}
