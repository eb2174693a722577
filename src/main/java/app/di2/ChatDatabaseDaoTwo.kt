package app.di2

import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatDatabaseDaoTwo : Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns the system message DAO of whichever VelroTroDatabase the scope resolves.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get<VelroTroDatabase>().getSysMessageDao()
}
