/*
 * Adds the column only when Channels lacks it. SQLite rejects adding a column that already exists,
 * so the hasColumn check lets a table that already has it pass untouched.
 */
package id.co.velrotro.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.hasColumn

/**
 * 28 to 29: Channels gains temp_unread_count, 0 for every stored channel.
 */
class FourthMigration : Migration(28, 29) {
  override fun migrate(db: SupportSQLiteDatabase) {
    if (!db.hasColumn("Channels", "temp_unread_count")) {
      db.execSQL("ALTER TABLE `Channels` ADD COLUMN `temp_unread_count` INTEGER NOT NULL DEFAULT 0")
    }
  }
}
