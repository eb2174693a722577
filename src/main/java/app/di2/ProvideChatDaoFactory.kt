package app.di2

import app.data.dao.MessageDao
import c50.f
import id.co.velrotro.app.data.database.VelroTroDatabase
import z40.a_2

object ProvideChatDaoFactory : (f, a_2) -> MessageDao {

    /**
     * The database's MessageDao, the chat DAO that the chat repository takes.
     */
    override fun invoke(scope: f, parameters: a_2): MessageDao =
        scope.get<VelroTroDatabase>().getMessageDao()

}
