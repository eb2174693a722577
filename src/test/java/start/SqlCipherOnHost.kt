package start

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.sqlcipher.database.SupportFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's side of SQLCipher: its native library exists for Android devices only, so under
 * Robolectric the app's database opens through the platform's SQLite (without encryption).
 * Tests name it with `@Config(shadows = [SqlCipherOnHost::class], instrumentedPackages = ["net.sqlcipher"])`.
 */
@Implements(SupportFactory::class)
class SqlCipherOnHost {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
