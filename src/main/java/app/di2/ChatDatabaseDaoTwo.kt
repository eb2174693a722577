package app.di2

import app.data.dao.AddressDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatDatabaseDaoTwo : Function2<Scope, ParametersHolder, AddressDao> {
    /**
     * Returns the system message DAO of whichever VelroTroDatabase the scope resolves.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddressDao =
        scope.get<VelroTroDatabase>().getSysMessageDao()
}
