/*
 * Room migration from schema 29 to 30 that adds the reply_messages_cache table and its channel_id
 * index. Both statements use IF NOT EXISTS, so a table or index already present is left as it is.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 29 to 30: the reply_messages_cache table, with the columns and key of Messages.
 */
class FifthMigration : Migration(29, 30) {
  override fun migrate(db: SupportSQLiteDatabase) {
    // One row per client_message_id within a channel. Deleting a Channels row cascades to its
    // cached rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `reply_messages_cache` (`id` INTEGER, `channel_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `client_message_id` TEXT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `metadata` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `sending_state` INTEGER NOT NULL, `reply_message_id` INTEGER, `is_deleted` INTEGER NOT NULL, `sticker_id` INTEGER, PRIMARY KEY(`channel_id`, `client_message_id`), FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Indexing the foreign key column lets cascading deletes find a channel's rows without
    // scanning the whole table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_reply_messages_cache_channel_id` ON `reply_messages_cache` (`channel_id`)")
  }
}
