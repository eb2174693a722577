/*
 * Checks message-range and message-order queries on an in-memory database. Each test first inserts
 * its channels through channel(), and the ranges and messages then point to them. Ranges are found
 * by a message id they contain, moved at either end, listed per channel and deleted by id.
 * Messages are read after a given client id and as pending.
 */
package id.co.velrotro.app.data.database

import androidx.room.Room
import app.entity.EntityMessage
import app.entity.EntityMessageRange
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageRangeDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VelroTroDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.getMessageDao()

    /**
     * Inserts a bare channel row through raw SQL; the tests only need its id.
     */
    private fun channel(id: Int) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', 'distinct', 0, 0, 'Ann', '', '[]', 1, 0, '')",
        arrayOf(id),
    )

    @After
    fun close() = db.close()

    @Test
    fun rangesAreFoundByTheIdTheyHoldAndMovedAndDeleted() {
        channel(5)
        channel(6)
        dao.insertRanges(listOf(EntityMessageRange(0, 5, 10, 20), EntityMessageRange(0, 5, 30, 40), EntityMessageRange(0, 6, 10, 40)))
        // 35 lies only in 30..40, so single() also shows that neither the first range nor channel
        // 6's range matches.
        val second = dao.getRangesContaining(5, 35).single()
        assertEquals(30L, second.startMessageId)
        dao.updateRangeEnd(second.rangeId, 50)
        // After both updates the range spans 25 to 50.
        dao.updateRangeStart(second.rangeId, 25)
        // The latest end comes first.
        assertEquals(listOf(25L to 50L, 10L to 20L), dao.getRanges(5).map { it.startMessageId to it.endMessageId })
        // 22 lies between 20 and 25, inside no range.
        assertEquals(emptyList<EntityMessageRange>(), dao.getRangesContaining(5, 22))
        dao.deleteRanges(dao.getRanges(5).map { it.rangeId })
        // Deleting channel 5's ranges leaves channel 6's range in place.
        assertEquals(listOf(6), (dao.getRanges(5) + dao.getRanges(6)).map { it.channelId })
    }

    @Test
    fun messagesAfterOneAreTheChannelsLaterOnesOldestFirst() {
        channel(5)
        // Saved in the order a, c, b with times 1, 3 and 2, all with the same state value 1.
        listOf("a" to 1L, "c" to 3L, "b" to 2L).forEach { (key, at) ->
            dao.saveMessage(EntityMessage(null, 5, 7, key, "TEXT", key, "{}", Date(at), Date(at), false, 1, null, false, null))
        }
        // "a" has time 1, so b (2) and c (3) follow, oldest first, even though c was saved before
        // b.
        assertEquals(listOf("b", "c"), dao.getMessagesAfter(5, "a").blockingGet().map { it.clientMessageId })
        // getAllPending returns all three, ordered by time rather than by saving order.
        assertEquals(listOf("a", "b", "c"), dao.getAllPending().blockingGet().map { it.clientMessageId })
    }
}
