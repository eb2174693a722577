package id.co.velrotro.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.hasColumn

/**
 * 33 to 34: the BlockedUser table, Channels gains is_official (0 for every stored channel), and
 * MessageRange gets the channel_id index that MessageRangeMigration (31 to 32) left out.
 */
class EighthMigration : Migration(33, 34) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedUser` (`user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageRange_channel_id` ON `MessageRange` (`channel_id`)")
    if (!db.hasColumn("Channels", "is_official")) {
      db.execSQL("ALTER TABLE `Channels` ADD COLUMN `is_official` INTEGER NOT NULL DEFAULT 0")
    }
  }
}
