package id.co.velrotro.app.page.call.view

import android.Manifest
import android.app.Notification
import com.google.firebase.messaging.RemoteMessage
import id.co.velrotro.app.R
import id.co.velrotro.app.service.call.InCall
import id.co.velrotro.app.service.call.LiveKitService
import id.co.velrotro.app.service.notification.CloudMessageService
import id.co.velrotro.app.page.group.settleUntil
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
import server.social
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import start.texts

@RunWith(RobolectricTestRunner::class)
class IncomingCallActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** Sari (or [callerId]) dials user 1 from her phone (which joins the call's room); FCM hands her VOIP push to the app; the incoming-call screen its notification opens. */
    private fun sariCalls(callId: String, service: org.robolectric.android.controller.ServiceController<LiveKitService>,
                          callerId: Int = 23, channelId: Int = chatWithSari(server)): IncomingCallActivity {
        val app = RuntimeEnvironment.getApplication()
        val caller = server.calls.start(callerId, channelId, callId, isVideo = false)!!
        server.calls.media.join(caller.getValue("livekit_join_token"))
        Robolectric.buildService(CloudMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(server.calls.voipPushes.getValue(1)).build())
        deliverStart(service)
        settle(20)
        val notification: Notification = shadowOf(service.get()).lastForegroundNotification
        val ringing = shadowOf(notification.fullScreenIntent ?: notification.contentIntent).savedIntent
        return Robolectric.buildActivity(IncomingCallActivity::class.java, ringing).setup().get()
    }

    @Test
    fun anAnsweredCallConnectsAndEndsWhenTheCallerHangsUp() {
        signedIn(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = callService()
        val ringing = sariCalls("call-9", service)
        settle(5)
        // The app joined the call's room while it rings; the screen names the caller.
        val room = server.calls.media.rooms.getValue("room-call-9")
        assertTrue(room.members.containsKey("1"))
        assertTrue(texts(ringing.binding.root).toString(), texts(ringing.binding.root).containsAll(listOf("Sari", app.getString(R.string.VOIP_PN_AudioRinging))))
        // Answer: the call screen takes the call, and the microphone goes live in the room.
        ringing.binding.firstImage.performClick()
        settle(12)
        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(ringing).nextStartedActivity).setup()
        settle(5)
        deliverStart(service)
        settle(10)
        assertTrue(room.members.getValue("1").microphone)
        assertTrue(service.get().callEvents.value is InCall)
        // Sari hangs up: her phone leaves the room, and the call ends here too.
        server.calls.hangUp(23, "call-9", "end_call")
        settleUntil { texts(screen.get().binding.root).contains(app.getString(R.string.String_CallEnded)) }
        assertTrue(service.get().callEvents.value is LiveKitService.Bye)
        assertTrue(texts(screen.get().binding.root).toString(), texts(screen.get().binding.root).contains(app.getString(R.string.String_CallEnded)))
    }

    /** Dewi, who is no contact of the user (nor her chat on the phone), calls: the incoming-call screen opens and shows her phone number, as a stranger's. */
    @Test
    fun aCallFromSomeoneWhoIsNoContactRings() {
        signedIn(server)
        server.social.addUser(24, "Dewi", "+620000000024")
        val ringing = sariCalls("call-11", callService(), 24, server.social.addChannel("DISTINCT", "Dewi", listOf(1, 24)).id)
        settle(5)
        assertTrue(texts(ringing.binding.root).toString(), texts(ringing.binding.root).containsAll(listOf("+620000000024",
            RuntimeEnvironment.getApplication().getString(R.string.VOIP_PN_AudioRinging))))
    }

    @Test
    fun aRejectedCallTellsTheServerItWasDeclined() {
        signedIn(server)
        val service = callService()
        val ringing = sariCalls("call-10", service)
        ringing.binding.thirdImage.performClick()
        settle(12)
        deliverStart(service)
        settleUntil(60) { "decline_call" in server.calls.voipCalls.getValue("call-10").statuses && !server.calls.media.rooms.getValue("room-call-10").members.containsKey("1") }
        assertEquals(listOf("start_call", "decline_call"), server.calls.voipCalls.getValue("call-10").statuses.toList())
        assertTrue(!server.calls.media.rooms.getValue("room-call-10").members.containsKey("1"))
        assertTrue(ringing.isFinishing)
    }
}
