/*
 * Builds a FreeWiFiUseCase from three dependencies resolved by type through p1; the Refreshable
 * binding is what fills its freeWiFiRepository argument, and p2 goes unused.
 */
package app.di2

import app.chat2.FreeWiFiUseCase
import app.repository.Refreshable
import app.repository.SessionApi
import app.repository.UserService

internal object DataSourceFactory : Function2<c50.f, z40.a_2, FreeWiFiUseCase> {
    override fun invoke(p1: c50.f, p2: z40.a_2): FreeWiFiUseCase {
        return FreeWiFiUseCase(
            systemRepository = p1.get<SessionApi>(),
            userRepository = p1.get<UserService>(),
            freeWiFiRepository = p1.get<Refreshable>(),
        )
    }
}
