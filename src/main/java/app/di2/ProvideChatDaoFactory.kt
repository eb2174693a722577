package app.di2

import c50.f
import id.co.velrotro.app.data.database.VelroTroDatabase
import z40.a_2

object ProvideChatDaoFactory : (f, a_2) -> Any {

    /**
     * The declared return type is Any, so callers must cast the dao themselves.
     */
    override fun invoke(scope: f, parameters: a_2): Any =
        scope.get<VelroTroDatabase>().dao

}
