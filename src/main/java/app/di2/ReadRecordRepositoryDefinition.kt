/*
 * Koin definition that builds a ReadRecordRepository, typed to callers as a MediaApi, from a
 * ReadRecordDao and an AuthenticatedApiClient resolved in the scope.
 */
package app.di2

import app.repository.MediaApi
import api.AuthenticatedApiClient
import app.data.dao.ReadRecordDao
import app.mapper.ReadRecordRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReadRecordRepositoryDefinition : Lambda<MediaApi>(2), Function2<Scope, ParametersHolder, MediaApi> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ReadRecordRepository = newInstance(
        p1,
        p2,
    )

    /**
     * Arguments go DAO first and API client second; passed parameters are ignored.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): ReadRecordRepository =
        ReadRecordRepository(receiver.get<ReadRecordDao>(), receiver.get<AuthenticatedApiClient>())
}
