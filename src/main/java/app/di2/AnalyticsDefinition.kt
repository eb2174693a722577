/*
 * Builds a new ChatSocket each time Koin invokes this definition, using neither the scope nor the
 * passed parameters.
 */
package app.di2

import app.chat.socket.ChatSocket
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object AnalyticsDefinition : Lambda<ChatSocket>(2), Function2<Scope, a_2, ChatSocket> {
    override fun invoke(scope: Scope, params: a_2): ChatSocket {
        return ChatSocket()
    }
}
