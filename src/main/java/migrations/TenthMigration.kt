package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 35 to 36: the MessageTyping table, one row per user typing in a channel until expired_at.
 */
class TenthMigration : Migration(35, 36) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTyping` (`channel_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `expired_at` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `user_id`))")
  }
}
