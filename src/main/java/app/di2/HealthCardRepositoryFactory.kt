/*
 * Creates a HealthCardRepositoryImpl from four values supplied by the scope: an Android Context, a
 * UserService, a HealthCardApi and an UnreadDao.
 */
package app.di2

import android.content.Context
import app.data.dao.UnreadDao
import id.co.velrotro.app.data.remote.api.HealthCardApi
import kotlin.jvm.internal.Lambda
import app.mapper.HealthCardRepositoryImpl
import app.repository.UserService

object HealthCardRepositoryFactory : Lambda<HealthCardRepositoryImpl>(2), (c50.f, z40.a_2) -> HealthCardRepositoryImpl {
    override fun invoke(scope: c50.f, parameters: z40.a_2): HealthCardRepositoryImpl {
        // The lookups follow the constructor's positional order, so reordering them alone would
        // misassign arguments; parameters is not used.
        return HealthCardRepositoryImpl(
            scope.a(null, Context::class, null),
            scope.a(null, UserService::class, null),
            scope.a(null, HealthCardApi::class, null),
            scope.a(null, UnreadDao::class, null)
        )
    }
}
