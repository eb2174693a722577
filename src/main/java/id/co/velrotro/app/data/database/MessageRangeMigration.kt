package id.co.velrotro.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrates the schema from version 31 to 32 by introducing the `MessageRange` table, which tracks
 * the start and end message id of each channel.
 *
 * SYS messages without an id first get a dummy id built from their `created_at`. Afterwards the
 * range of each channel is filled with the minimum and maximum message id of that channel.
 */
class MessageRangeMigration : Migration(31, 32) {

  /**
   * Used only as the receiver that brings SysMessageInfo into scope for step 2.
   */
  private val callbackHelper = VelroTroDatabase.EmptyHolderFour()

  @Suppress("LongMethod")
  override fun migrate(database: SupportSQLiteDatabase) {
    // Step 1: Create the MessageRange table
    database.execSQL("CREATE TABLE IF NOT EXISTS `MessageRange` (`range_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `start_message_id` INTEGER NOT NULL, `end_message_id` INTEGER NOT NULL, FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

    // Step 2: Identify and collect SYS messages to update them later
    with(callbackHelper) {
      val sysMessages = mutableListOf<SysMessageInfo>()
      // Rows are collected first and updated only after the cursor is closed, so the result set is
      // not read while the same rows change.
      val cursor = database.query("SELECT * FROM Messages WHERE id is null AND message_type = 'SYS'")
      cursor.use {
        while (it.moveToNext()) {
          val clientMessageId = it.getString(it.getColumnIndexOrThrow("client_message_id"))
          val channelId = it.getInt(it.getColumnIndexOrThrow("channel_id"))
          val createdAt = it.getLong(it.getColumnIndexOrThrow("created_at"))
          // The dummy id is created_at times 1,000,000; for example, created_at 1,234 gives id
          // 1,234,000,000.
          sysMessages.add(
            SysMessageInfo(
              clientMessageId = clientMessageId,
              channelId = channelId,
              id = createdAt * 1000 * 1000, // dummy messageId built from created_at
            ),
          )
        }
      }

      // Update the SYS messages with the generated IDs
      for (message in sysMessages) {
        // Only the client id is bound as an argument because it is a string. Every row in the
        // channel sharing that client id gets the same id.
        database.execSQL(
          "UPDATE Messages SET id = ${message.id} WHERE channel_id = ${message.channelId} AND client_message_id = ?",
          arrayOf(message.clientMessageId),
        )
      }
    }

    // Step 3: Populate the MessageRange table with min and max message IDs for each channel
    // Step 3.1: Fetch unique channel ids
    val channelIds = mutableListOf<Int>()
    // Includes channels with no messages.
    database.query("SELECT channel_id FROM Channels").use { cursor ->
      while (cursor.moveToNext()) {
        channelIds.add(cursor.getInt(cursor.getColumnIndexOrThrow("channel_id")))
      }
    }

    channelIds.forEach { channelId ->

      // Step 3.2 get the start id with the minimum id
      val startId = database.query("SELECT MIN(id) AS startId FROM Messages WHERE channel_id = $channelId").use { cursor ->
        if (cursor.moveToFirst()) {
          // MIN and MAX without GROUP BY always return exactly one row, even when the channel has
          // no messages.
          cursor.getLong(cursor.getColumnIndexOrThrow("startId"))
        } else {
          null
        }
      }

      // Step 3.3 get the end id with the maximum id
      val endId = database.query("SELECT MAX(id) AS endId FROM Messages WHERE channel_id = $channelId").use { cursor ->
        if (cursor.moveToFirst()) {
          cursor.getLong(cursor.getColumnIndexOrThrow("endId"))
        } else {
          null
        }
      }

      // Step 3.4 insert into the MessageRange
      if (startId != null && endId != null) {
        // One range per channel. range_id is auto-assigned, and the row is deleted along with its
        // channel.
        database.execSQL("INSERT INTO MessageRange (channel_id, start_message_id, end_message_id) VALUES ($channelId, $startId, $endId)")
      }
    }
  }
}
