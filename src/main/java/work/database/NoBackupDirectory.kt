package work.database

import android.content.Context
import java.io.File

object NoBackupDirectory {

    /**
     * Returns the no backup directory of the given context.
     *
     * @param context A [Context] that should be used to get the private storage
     *                directory.
     *
     * @return The file representing the no backup directory.
     */
    fun getNoBackupDir(context: Context): File {
        // Android leaves files in this app-private directory out of automatic backup.
        return context.noBackupFilesDir
    }
}
