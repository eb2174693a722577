/*
 * Checks searchCounts, which counts each channel's undeleted messages that match a term. A direct
 * chat takes its name and avatar from its contact, and the most recent chat comes first. Two
 * channels are set up through raw SQL: a direct one with user 7 and an empty name, and a group
 * called Team.
 */
package id.co.velrotro.app.data.database

import androidx.room.Room
import app.entity.EntityMessage
import com.google.android.gms.internal.measurement.c2_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageSearchCountTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VelroTroDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun countsUndeletedMatchesPerChatNamedByTheContactNewestChatFirst() {
        val sql = db.openHelper.writableDatabase
        // Each row destructures into id, type, name and distinct user; the group has no distinct
        // user, so that column is null.
        for ((id, type, name, user) in listOf(listOf(5, "distinct", "", 7), listOf(6, "group", "Team", null))) {
            sql.execSQL(
                "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids, distinct_user_id) VALUES (?, 'g.png', ?, 0, 0, ?, '', '[]', 1, 0, '', ?)",
                arrayOf(id, type, name, user),
            )
        }
        sql.execSQL("INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (7, 1, 0, 0, 0, 0, '+62811', 'Ann', 'a.png', 0)")
        val dao = db.getMessageDao()
        fun save(channel: Int, key: String, text: String, at: Long, deleted: Boolean = false) =
            dao.saveMessage(EntityMessage(at, channel, 7, key, "TEXT", text, "{}", Date(at), Date(at), false, 0, null, deleted, null))
        // Channel 5 has two live matches and one deleted match; channel 6 has one match, because
        // "500 people" does not contain "50%".
        save(5, "a", "50% off", 1)
        save(5, "b", "only 50% today", 2)
        save(5, "c", "50% gone", 3, deleted = true)
        save(6, "d", "500 people", 4)
        save(6, "e", "50% team", 5)

        val rows = dao.searchCounts(c2_2.r("50%")).blockingGet()

        // Channel 6's newest message (time 5) is later than any of channel 5's (at most 3), so
        // channel 6 comes first.
        assertEquals(listOf(6 to 1, 5 to 2), rows.map { it.channelId to it.messageCount })
        // The direct chat's empty name and g.png give way to the contact's nickname and avatar,
        // while the group keeps its own.
        assertEquals(listOf("Team" to "g.png", "Ann" to "a.png"), rows.map { it.name to it.avatarUrl })
    }
}
