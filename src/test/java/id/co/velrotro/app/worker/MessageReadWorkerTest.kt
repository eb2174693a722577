/*
 * Runs the read-report worker that EventTracker schedules against the test server, and checks both
 * ends of it: the read record stored on the phone and the read position the server received. The
 * chat and the user's starting read record are stored first, then the report is tracked and its
 * named work run. The record is then read back with raw SQL from ReadRecordsV2.
 */
package id.co.velrotro.app.worker

import androidx.work.ListenableWorker
import app.chat2.MessageUseCase
import app.chat2.fetchActivities
import app.model.Channel
import app.model.ChannelType
import app.repository.ChatService
import app.repository.EventTracker
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.pushes
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.runWork
import start.storeSession
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MessageReadWorkerTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The read report scheduled for a chat (WorkScheduler.trackCount) moves the user's read record and reaches the server. */
    @Test
    fun aReadReportMovesTheReadRecordAndReachesTheServer() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        // The store and the blocking fetch run on a separate thread that is joined before going
        // on, so the read record exists before trackCount moves it.
        thread {
            koin.get<ChatService>().saveChannel(Channel(14, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false))
            koin.get<MessageUseCase>().readRecordRepository.fetchActivities(14, 1, Date(1000)).blockingAwait()
        }.join()
        // Channel 14, user 1, message 90 are the numbers the asserts below expect in both the
        // stored record and the server's read map.
        koin.get<EventTracker>().trackCount(14, 1, 90)
        // The work's unique name carries the channel id, 14, so this runs only the report tracked
        // for that chat.
        val result = runWork("resend_read_notification:14")
        var read = -1L
        thread {
            VelroTroDatabase.INSTANCE!!.openHelper.readableDatabase
                .query("SELECT last_read_message_id FROM ReadRecordsV2 WHERE channel_id = ? AND user_id = ?", arrayOf<Any?>(14, 1))
                .use { it.moveToFirst(); read = it.getLong(0) }
        }.join()
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(90L, read)
        assertEquals(90L, server.pushes.read[14 to 1])
    }
}
