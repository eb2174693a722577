package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 30 to 31: the MediaUploadProgress table, one row per local file being uploaded.
 */
class SixthMigration : Migration(30, 31) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `MediaUploadProgress` (`file_path` TEXT NOT NULL, `progress` INTEGER NOT NULL, `s3_key` TEXT NOT NULL, PRIMARY KEY(`file_path`))")
  }
}
