package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 25 to 26: drops the tables that version 36 no longer has: announce_notification, the first
 * ReadRecords (which referenced Messages) and BackupChannels.
 */
class FirstMigration : Migration(25, 26) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE IF EXISTS `ReadRecords`")
    db.execSQL("DROP TABLE IF EXISTS `BackupChannels`")
    db.execSQL("DROP TABLE IF EXISTS `announce_notification`")
  }
}
