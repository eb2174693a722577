/*
 * Rebuilds Messages and SharedMediaMessages without the two columns, each only while it still has
 * downloading_state. Both rebuilds share one column list and one schema body. Only the Messages
 * table gets a foreign key to Channels, so deleting a channel also deletes its messages.
 */
package id.co.velrotro.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.hasColumn
import migrations.rebuild

/**
 * 26 to 27: Messages and SharedMediaMessages lose downloading_state and upload_keys.
 */
class SecondMigration : Migration(26, 27) {
  override fun migrate(db: SupportSQLiteDatabase) {
    // The fourteen columns kept in both tables, handed to rebuild along with the statement for the
    // new table.
    val columns = "`id`,`channel_id`,`sender_id`,`client_message_id`,`message_type`,`message`,`metadata`,`created_at`,`updated_at`,`is_read`,`sending_state`,`reply_message_id`,`is_deleted`,`sticker_id`"
    // The primary key is channel_id plus client_message_id rather than id, so id may be null.
    val body = "(`id` INTEGER, `channel_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `client_message_id` TEXT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `metadata` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `sending_state` INTEGER NOT NULL, `reply_message_id` INTEGER, `is_deleted` INTEGER NOT NULL, `sticker_id` INTEGER, PRIMARY KEY(`channel_id`, `client_message_id`)"
    if (db.hasColumn("Messages", "downloading_state")) {
      db.rebuild(
        "Messages",
        "CREATE TABLE `Messages_new` $body, FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        columns,
        "CREATE INDEX IF NOT EXISTS `index_Messages_channel_id` ON `Messages` (`channel_id`)",
      )
    }
    // This table is checked on its own, so a table that has already lost the column is left as it
    // is.
    if (db.hasColumn("SharedMediaMessages", "downloading_state")) {
      db.rebuild(
        "SharedMediaMessages",
        "CREATE TABLE `SharedMediaMessages_new` $body)",
        columns,
        "CREATE INDEX IF NOT EXISTS `index_SharedMediaMessages_channel_id` ON `SharedMediaMessages` (`channel_id`)",
      )
    }
  }
}
