/*
 * Returns the shared VelroTroDatabase, building it from the Android context through the
 * companion's FACTORY only while INSTANCE is still null.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import c50.f
import id.co.velrotro.app.data.database.VelroTroDatabase
import z40.a_2

object ProvideChatDatabaseSingle : (f, a_2) -> VelroTroDatabase {

    override fun invoke(scope: f, parameters: a_2): VelroTroDatabase {
        val companion = VelroTroDatabase.Companion
        val context = scope.androidContext()
        // Double-checked creation of the shared database instance
        return VelroTroDatabase.INSTANCE ?: synchronized(companion) {
            // The second check under the lock stops a thread that waited on the lock from building
            // a second database.
            VelroTroDatabase.INSTANCE ?: companion.FACTORY.build(context).also { VelroTroDatabase.INSTANCE = it }
        }
    }

}
