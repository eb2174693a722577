/*
 * Checks the rating form shown after a call and what its buttons do. Each test opens the form
 * through CallQualityActivity.start with a channel id, the created call service and a client
 * message id, then builds it from the intent the application recorded. The fields and buttons are
 * driven directly, and the results are read from the server's feedback and the next started
 * intents.
 */
package id.co.velrotro.app.page.call.view

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.calls
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp

@RunWith(RobolectricTestRunner::class)
class CallQualityActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theRatingAndNoteOfATalkedCallReachTheServer() {
        signedIn(server)
        // The call service opens the form after a talked call.
        CallQualityActivity.start(7, callService().get(), "call-7")
        val form = Robolectric.buildActivity(CallQualityActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        form.binding.rating.rating = 4f
        form.binding.note.setText("Echo on the line")
        settle(5)
        form.binding.cancel.performClick()
        // Sending is asynchronous, so this waits for both the stored feedback and the form
        // finishing.
        id.co.velrotro.app.page.group.settleUntil { server.calls.feedback.isNotEmpty() && form.isFinishing }
        val sent = server.calls.feedback.single()
        // Every field is compared as a string: a 4f rating must reach the server as 4, and channel
        // 7 and user 1 travel with it.
        assertEquals(listOf("4", "Echo on the line", "call-7", "7", "1"),
            listOf(sent["rating"], sent["note"], sent["client_message_id"], sent["channel_id"], sent["user_id"]))
        assertTrue(form.isFinishing)
    }

    @Test
    fun callAgainDialsTheChatAndCallByPhoneDialsSarisNumber() {
        signedIn(server)
        val channelId = chatWithSari(server)
        CallQualityActivity.start(channelId, callService().get(), "call-8")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val form = Robolectric.buildActivity(CallQualityActivity::class.java, app.nextStartedActivity).setup().get()
        form.binding.call.performClick()
        settle(2)
        val again = app.nextStartedActivity
        assertEquals(listOf(CallActivity::class.java.name, channelId),
            listOf(again.component?.className, again.getIntExtra("key_channel_id", -1)))
        form.binding.message.performClick()
        settle(10)
        // The dial intent carries Sari's number, as chatWithSari stored it, as a tel: URI.
        assertEquals(listOf(android.content.Intent.ACTION_DIAL, "tel:+620000000023"), app.nextStartedActivity.let { listOf(it.action, it.dataString) })
        assertTrue(form.isFinishing)
    }
}
