package app.di2

import app.data.dao.ChannelDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda

object DatabaseDaoProvider : Lambda<ChannelDao>(2), (c50.f, z40.a_2) -> ChannelDao {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ChannelDao {
        // The cast throws ClassCastException unless the resolved object is an VelroTroDatabase.
        return (scope.a(null, VelroTroDatabase::class, null) as VelroTroDatabase).getChannelDao()
    }
}
