/*
 * Builds a UserRepositoryImpl by resolving each collaborator by type through p1, plus the Android
 * context; p2 is ignored. The lookups run in argument order each time invoke runs.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import api.AuthenticatedApiClient
import app.data.dao.AnnounceDao
import app.data.dao.ContactDao
import app.mapper.UserRepositoryImpl
import app.preference.AppPreferences
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.data.remote.api.AuthApi
import id.co.velrotro.app.data.remote.api.GetTokenApi

internal object AuthRepositoryDefinition : Function2<c50.f, z40.a_2, UserRepositoryImpl> {
    override fun invoke(
        p1: c50.f,
        p2: z40.a_2,
    ): UserRepositoryImpl {
        return UserRepositoryImpl(
            // Android context held by the scope
            context = p1.androidContext(),
            authenticatedApiClient = p1.get<AuthenticatedApiClient>(),
            appPreferences = p1.get<AppPreferences>(),
            db = p1.get<VelroTroDatabase>(),
            announceDao = p1.get<AnnounceDao>(),
            userService = p1.get<AuthApi>(),
            getTokenApi = p1.get<GetTokenApi>(),
            contactDao = p1.get<ContactDao>(),
        )
    }
}
