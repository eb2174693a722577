package app.di2

import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda

object DatabaseDaoProvider : Lambda<Any>(2), (c50.f, z40.a_2) -> Any {
    override fun invoke(scope: c50.f, parameters: z40.a_2): Any {
        // The cast throws ClassCastException unless the resolved object is an VelroTroDatabase.
        return (scope.a(null, VelroTroDatabase::class, null) as VelroTroDatabase).getChannelDao()
    }
}
