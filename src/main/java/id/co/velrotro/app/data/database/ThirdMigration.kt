/*
 * Rebuilds Contacts with eleven columns, leaving out is_block and block_at. It does nothing when
 * is_block is already gone.
 */
package id.co.velrotro.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.hasColumn
import migrations.rebuild

/**
 * 27 to 28: Contacts loses is_block and block_at; blocked users have a table of their own.
 */
class ThirdMigration : Migration(27, 28) {
  override fun migrate(db: SupportSQLiteDatabase) {
    // Only is_block is looked for. A table without it counts as migrated, and block_at is not
    // checked separately.
    if (!db.hasColumn("Contacts", "is_block")) return
    // No index statement is passed to this rebuild, unlike the two rebuilds for 26 to 27.
    db.rebuild(
      "Contacts",
      "CREATE TABLE `Contacts_new` (`user_id` INTEGER NOT NULL, `is_approve` INTEGER NOT NULL, `is_import` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `approve_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `phone` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `is_online` INTEGER NOT NULL, `username` TEXT, PRIMARY KEY(`user_id`))",
      "`user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`",
    )
  }
}
