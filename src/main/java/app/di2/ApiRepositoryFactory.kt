/*
 * Creates an AddressRepositoryImpl from three values obtained through the scope, one each for Api,
 * AddressDao and AppPreferences.
 */
package app.di2

import app.data.dao.AddressDao
import id.co.velrotro.app.data.remote.api.Api
import kotlin.jvm.internal.Lambda
import app.mapper.AddressRepositoryImpl
import app.preference.AppPreferences

object ApiRepositoryFactory : Lambda<AddressRepositoryImpl>(2), (c50.f, z40.a_2) -> AddressRepositoryImpl {
    override fun invoke(scope: c50.f, parameters: z40.a_2): AddressRepositoryImpl {
        // The arguments are positional, so their order must stay in step with the constructor's
        // parameters.
        return AddressRepositoryImpl(
            scope.a(null, Api::class, null),
            scope.a(null, AddressDao::class, null),
            scope.a(null, AppPreferences::class, null)
        )
    }
}
