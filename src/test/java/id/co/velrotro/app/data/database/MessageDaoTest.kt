/*
 * Tests the message DAO of VelroTroDatabase: paging with sender and reply, deleting drafts by full
 * Long ids, and migrating a version 25 file. The first test uses an in-memory database and inserts
 * channel and contact rows through raw SQL, so its messages have a channel and a sender to join.
 * The second goes through the app's own database and ChatService from Koin on a separate thread.
 * The third builds, rewinds and reopens a file on disk. After each test the in-memory database is
 * closed and the app database released.
 */
package id.co.velrotro.app.data.database

import androidx.room.Room
import app.entity.EntityMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageDaoTest {
    /**
     * allowMainThreadQueries lets the test call the DAO directly on its own thread, which Room
     * otherwise refuses.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VelroTroDatabase::class.java)
        .allowMainThreadQueries().build()
    private val sql = db.openHelper.writableDatabase

    /**
     * A null id leaves the id to the database, and the times then default to 0; otherwise the
     * times equal the id. Channel 5 and sender 7 are fixed.
     */
    private fun message(id: Long?, key: String, text: String, replyTo: Long? = null, at: Long = id ?: 0) =
        EntityMessage(id, 5, 7, key, "TEXT", text, "{}", Date(at), Date(at), false, 0, replyTo, false, null)

    @After
    fun close() { db.close(); start.releaseAppDatabase() }

    @Test
    fun aSavedMessageIsPagedWithItsSenderAndReply() {
        sql.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', 'distinct', 0, 0, 'Ann', '', '[]', 1, 0, '')",
            arrayOf(5),
        )
        sql.execSQL(
            "INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (?, 1, 0, 0, 0, 0, '+62811', 'Ann', '', 0)",
            arrayOf(7),
        )
        val dao = db.getMessageDao()
        dao.saveMessage(message(10, "a", "hello"))
        dao.saveMessage(message(11, "b", "hi Ann", replyTo = 10))

        // selectMessagesOf returns both saved messages in saving order.
        assertEquals(listOf("hello", "hi Ann"), dao.selectMessagesOf(5)!!.map { it.message })
        // Older than the newest id, newest first, each with its sender and the message it answers.
        val page = dao.getMessagesAfterId(5, Long.MAX_VALUE, 10, 0, 100)
        assertEquals(listOf(11L, 10L), page.map { it.message.id })
        assertEquals("Ann", page[0].contact!!.nickname)
        // The reply relation resolves replyTo 10 to the saved "hello" row.
        assertEquals("hello", page[0].replyMessage!!.message.message)
        // The older message answers nothing, and no read records were saved for the newer one.
        assertTrue(page[1].replyMessage == null && page[0].readRecordV2s.isEmpty())
        assertTrue(dao.hasMessage(11))
    }

    @Test
    fun storedMessagesAreDeletedByTheirWholeIds() {
        // The app's Koin database is used instead of db because ChatService works on that one.
        val app = org.koin.core.context.GlobalContext.get().get<VelroTroDatabase>()
        // big is beyond the Int range; big.toInt() keeps only its low 32 bits, so the second
        // message gets those bits as its id.
        val big = 1_700_000_000_123_456_789L
        var left: List<String>? = null
        // The DAO calls and blockingAwait run on a separate thread; left is read only after join.
        kotlin.concurrent.thread {
            app.openHelper.writableDatabase.execSQL(
                "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', 'distinct', 0, 0, 'Ann', '', '[]', 1, 0, '')",
                arrayOf(5))
            app.getMessageDao().apply { saveMessage(message(big, "a", "Ann joined")); saveMessage(message(big.toInt().toLong(), "b", "hello")) }
            // Deleting by the full Long id must remove only the row with that exact id.
            org.koin.core.context.GlobalContext.get().get<app.repository.ChatService>().deleteDrafts(listOf(big)).blockingAwait()
            left = app.getMessageDao().selectMessagesOf(5)!!.map { it.message }
        }.join()
        // The system message's id does not fit an Int: it goes, and the message whose id its low bits name stays.
        assertEquals(listOf("hello"), left)
    }

    @Test
    fun aVersion25FileIsMigratedToTheCurrentSchemaKeepingItsMessages() {
        val context = RuntimeEnvironment.getApplication()
        val name = "migrate.db"
        // Building and opening once creates the file with the current schema.
        Room.databaseBuilder(context, VelroTroDatabase::class.java, name).build().apply { openHelper.writableDatabase; close() }
        // Turn the new file back into the version 25 shape that the auto-migrations start from.
        Room.databaseBuilder(context, VelroTroDatabase::class.java, name).build().openHelper.writableDatabase.apply {
            listOf(
                "DROP TABLE reply_messages_cache", "DROP TABLE MediaUploadProgress", "DROP TABLE BlockedUser",
                "DROP TABLE MessageTyping", "DROP TABLE MessageRange",
                "ALTER TABLE Channels DROP COLUMN temp_unread_count", "ALTER TABLE Channels DROP COLUMN is_official",
                "ALTER TABLE Contacts DROP COLUMN user_type", "ALTER TABLE Contacts ADD COLUMN is_block INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE Messages ADD COLUMN downloading_state INTEGER NOT NULL DEFAULT -1",
                "ALTER TABLE Messages ADD COLUMN upload_keys TEXT NOT NULL DEFAULT '[]'",
                "CREATE TABLE announce_notification (id INTEGER PRIMARY KEY)",
                "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (5, '', 'distinct', 0, 0, 'Ann', '', '[]', 1, 0, '')",
                "INSERT INTO Messages (id, channel_id, sender_id, client_message_id, message_type, message, metadata, created_at, updated_at, is_read, sending_state, is_deleted) VALUES (10, 5, 7, 'a', 'TEXT', 'hello', '{}', 0, 0, 0, 0, 0)",
                "PRAGMA user_version = 25",
            ).forEach { execSQL(it) }
            // Closing here ensures the next builder opens the file fresh and reads user_version
            // 25.
            close()
        }
        val migrated = Room.databaseBuilder(context, VelroTroDatabase::class.java, name)
            .addMigrations(VelroTroDatabase.MIGRATION_32_33).allowMainThreadQueries().build()
        // Room checks every table against the version 36 schema on open.
        assertEquals(listOf("hello"), migrated.getMessageDao().selectMessagesOf(5)!!.map { it.message })
        // MessageRange was dropped before the rewind, so this row comes from the migration: one
        // range from 10 to 10 over the only message in channel 5.
        migrated.openHelper.readableDatabase.query("SELECT start_message_id, end_message_id FROM MessageRange WHERE channel_id = 5").use {
            assertTrue(it.moveToFirst() && it.getLong(0) == 10L && it.getLong(1) == 10L)
        }
        migrated.close()
    }
}
