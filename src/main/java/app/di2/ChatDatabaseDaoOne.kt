package app.di2

import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out the backup channel DAO of whichever VelroTroDatabase the scope resolves.
 */
object ChatDatabaseDaoOne : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get<VelroTroDatabase>().getBackupChannelDao()
}
