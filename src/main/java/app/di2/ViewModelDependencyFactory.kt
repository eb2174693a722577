/*
 * Koin definition that builds a PushTaskUseCase from four resolved dependencies. It ignores the
 * ParametersHolder, so injection parameters passed by callers have no effect.
 */
package app.di2

import app.chat2.PushTaskUseCase
import app.repository.PushTaskRepository
import app.repository.EventTracker
import app.repository.SessionApi
import app.repository.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val viewModelDependencyFactory = { s: Scope, _: ParametersHolder ->
    PushTaskUseCase(
        s.get<PushTaskRepository>(),
        s.get<UserService>(),
        s.get<SessionApi>(),
        s.get<EventTracker>(),
    )
}
