package app.di2

import app.data.sharedmedia.SharedMediaRemoteSource
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatDatabaseDaoThree : Function2<Scope, ParametersHolder, SharedMediaRemoteSource> {
    /**
     * Gives the read-record DAO of the VelroTroDatabase resolved from scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SharedMediaRemoteSource =
        scope.get<VelroTroDatabase>().getReadRecordV2Dao()
}
