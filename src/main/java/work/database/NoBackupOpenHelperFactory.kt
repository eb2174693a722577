package work.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * A SupportSQLiteOpenHelper Factory taking a Context in the constructor that opens
 * the database in the no backup directory.
 */
class NoBackupOpenHelperFactory(private val context: Context) : SupportSQLiteOpenHelper.Factory {

    override fun create(
        configuration: SupportSQLiteOpenHelper.Configuration
    ): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // A null or empty name means an in-memory database, which has no file to place in the
        // no-backup directory.
        require(!(name == null || name.length == 0)) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }

        // Rebuilt with this factory's context, keeping name and callback, with both flags forced
        // true.
        val newConfiguration = SupportSQLiteOpenHelper.Configuration(
            context,
            name,
            callback,
            // use the no backup directory
            true,
            // allow data loss on recovery
            true
        )
        return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(newConfiguration)
    }
}
