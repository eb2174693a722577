package app.di2

import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatDatabaseDaoThree : Function2<Scope, ParametersHolder, Any> {
    /**
     * Gives the read-record DAO of the VelroTroDatabase resolved from scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get<VelroTroDatabase>().getReadRecordV2Dao()
}
