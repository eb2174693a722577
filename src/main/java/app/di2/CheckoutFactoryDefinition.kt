/*
 * Assembles ChatDataSources from five dependencies resolved from the Koin scope and ignores the
 * passed parameters.
 */
package app.di2

import app.chat2.ChatDataSources
import app.repository.ChatService
import app.repository.ReportApi
import app.repository.EventTracker
import app.repository.SettingsStore
import app.repository.UserService
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object CheckoutFactoryDefinition : Lambda<ChatDataSources>(2), Function2<Scope, a_2, ChatDataSources> {
    override fun invoke(scope: Scope, params: a_2): ChatDataSources {
        // Each of the five types must have a Koin definition reachable from this scope, or
        // scope.get throws when this definition runs.
        return ChatDataSources(
            scope.get<SettingsStore>(),
            scope.get<ChatService>(),
            scope.get<ReportApi>(),
            scope.get<UserService>(),
            scope.get<EventTracker>(),
        )
    }
}
