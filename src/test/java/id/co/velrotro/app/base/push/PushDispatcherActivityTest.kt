/*
 * Drives a campaign push end to end against the test server. A PUSH_TASK message goes into
 * CloudMessageService, the notification it posts is found, and that notification's content intent
 * starts PushDispatcherActivity. The first test checks the next activity and the server's click
 * and log records. The second makes the click report fail by leaving the campaign off the server,
 * then adds it and runs the resend worker. tapCampaignPush does the sign-in and service setup, so
 * both tests start from it.
 */
package id.co.velrotro.app.base.push

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.service.notification.CloudMessageService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.pushes
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.runWork
import androidx.work.ListenableWorker
import start.releaseAppDatabase
import start.settle
import start.storeSession
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PushDispatcherActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** A campaign push (PUSH_TASK) shows its notification; its tap opens the page it names and reports the task opened. */
    @Test
    fun tappingACampaignPushOpensItsPageAndReportsItOpened() {
        val dispatcher = tapCampaignPush(31)
        val opened = shadowOf(dispatcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(0, opened.getIntExtra("key_switch_tab", -1))
        // The click record for task 31 holds only 1, the user id the helper signed in with.
        assertEquals(setOf(1), server.pushes.clicked[31])
        // For this push's uuid the server logged received, displayed and opened, in that order.
        assertEquals(listOf("RECEIVED", "DISPLAY", "OPEN"), server.pushes.messageLogs.filter { it.uuid == "u31" }.map { it.event })
    }

    /** A tap whose report fails (the campaign is not on the server yet) is kept and reported by the resend worker. */
    @Test
    fun aTapNotReportedIsResentLater() {
        tapCampaignPush(32, onServer = false)
        // Read before the campaign is added, so null shows the tap left no click on the server.
        val missed = server.pushes.clicked[32]
        server.pushes.addPushTask(32, 1, "Weekend sale", "Half price on Saturday", notifyType = 3)
        // The worker under this name must succeed now that the campaign exists, and the click then
        // appears on the server.
        val resent = runWork("resent_clicked_push_task_id")
        assertEquals(null, missed)
        assertEquals(ListenableWorker.Result.success(), resent)
        assertEquals(setOf(1), server.pushes.clicked[32])
    }

    /** User 1 signed in; the server's campaign [id] pushed over FCM and its notification tapped. */
    private fun tapCampaignPush(id: Int, onServer: Boolean = true): PushDispatcherActivity {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.social.addUser(1, "Me", "+620000000001")
        if (onServer) server.pushes.addPushTask(id, 1, "Weekend sale", "Half price on Saturday", notifyType = 3)
        // The data map is the push payload; its destination_page names the chat page, which the
        // first test expects to reach MainActivity with key_switch_tab 0.
        val data = mapOf("push_type" to "PUSH_TASK", "push_task_id" to "$id", "uuid" to "u$id", "title" to "Weekend sale",
            "content" to "Half price on Saturday", "notify_type" to "3", "image_url" to "",
            "destination_page" to """{"page":"chat","action":"view"}""")
        val service = Robolectric.buildService(CloudMessageService::class.java).create().get()
        // onMessageReceived runs off the test thread, and join waits until it returns before
        // settling and looking for the notification.
        thread { service.onMessageReceived(RemoteMessage.Builder("fcm").setData(data).build()) }.join()
        settle(10)
        // The last notification with the campaign title is taken, so any earlier notifications do
        // not match.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .last { it.extras.getCharSequence("android.title") == "Weekend sale" }
        // The activity is built with the intent saved in the notification's PendingIntent, which
        // is what a tap delivers.
        val dispatcher = Robolectric.buildActivity(PushDispatcherActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        settle(30)
        return dispatcher
    }
}
