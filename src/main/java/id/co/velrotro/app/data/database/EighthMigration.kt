package id.co.velrotro.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.hasColumn

/**
 * 33 to 34: the BlockedUser table, and Channels gains is_official, 0 for every stored channel.
 */
class EighthMigration : Migration(33, 34) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedUser` (`user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
    if (!db.hasColumn("Channels", "is_official")) {
      db.execSQL("ALTER TABLE `Channels` ADD COLUMN `is_official` INTEGER NOT NULL DEFAULT 0")
    }
  }
}
