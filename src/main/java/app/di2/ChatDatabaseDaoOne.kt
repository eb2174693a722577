package app.di2

import app.data.dao.TimestampDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out the backup channel DAO of whichever VelroTroDatabase the scope resolves.
 */
object ChatDatabaseDaoOne : Function2<Scope, ParametersHolder, TimestampDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): TimestampDao =
        scope.get<VelroTroDatabase>().getTimestampDao()
}
