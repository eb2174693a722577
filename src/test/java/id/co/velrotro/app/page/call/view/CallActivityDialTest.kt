/*
 * Drives a voice call and a video call from a chat room against the replacement server's call
 * records and media rooms. Each test signs in, grants permissions and stores a direct channel with
 * Sari (23). It then opens ChatActivity, picks the call type from the popup list and builds
 * CallActivity from the started intent. The call service is created, with its binder registered,
 * before the screen is set up, and each command the screen starts it with is delivered by hand
 * through deliverStart. Server-side ring and answer play Sari's phone, and the assertions read the
 * call statuses and the room members' microphone, camera and facing.
 */
package id.co.velrotro.app.page.call.view

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup
import app.call.ui.AudioOutputDialog
import android.widget.ListView
import app.model.ChannelType
import app.model.CreateChannelRequest2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.service.call.InCall
import id.co.velrotro.app.service.call.LiveKitService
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
import start.texts

@RunWith(RobolectricTestRunner::class)
class CallActivityDialTest : ServerBeforeApp() {

    companion object {
        /**
         * Static for JUnit; the shared server stops once after both tests.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aVoiceCallFromTheChatRoomRingsConnectsMutesAndEnds() {
        signedIn(server)
        val app = RuntimeEnvironment.getApplication()
        // The microphone permission is granted before any call is placed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val channelId = chatWithSari(server)
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Sari", "", listOf(1, 23), channelId, ChannelType.DistinctChannelType))).setup().get()
        settle(10)
        // The room's call button opens the call menu; the user picks a voice call.
        room.binding.imageAudioCall.performClick()
        settle(2)
        val voice = app.getString(R.string.chat_ui_action_voice_call)
        // The popup is not part of the room's view tree, so every window root is searched; single
        // fails unless exactly one ListView holds the voice label.
        val list = windowViews().flatMap { views(it) }.filterIsInstance<ListView>().single { texts(it).contains(voice) }
        val row = (0 until list.childCount).single { texts(list.getChildAt(it)).contains(voice) }
        // Passes the row's view, position and id, as a tap on the row would.
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        val callIntent = shadowOf(room).nextStartedActivity
        assertEquals(CallActivity::class.java.name, callIntent.component?.className)
        // Created before the screen is set up, so the screen's bind to LiveKitService gets this
        // service's binder.
        val service = callService()
        val screen = Robolectric.buildActivity(CallActivity::class.java, callIntent).setup()
        settle(5)
        // Hands the service the last start command the app sent it, which Robolectric only records
        // and does not run.
        deliverStart(service)
        settle(20)
        // The server opened the call's room and the caller joined it; the screen says it is calling.
        val call = server.calls.voipCalls.values.single { it.channelId == channelId }
        // Exactly one status so far: the call is placed but not answered.
        assertEquals(listOf("start_call"), call.statuses.toList())
        assertTrue(texts(screen.get().binding.root).toString(), texts(screen.get().binding.root).contains(app.getString(R.string.String_Calling)))
        // Sari's phone rings (its app joins the room) and she answers: the call connects.
        server.calls.ring(23)
        server.calls.answer(23, call.id)
        settle(20)
        assertTrue(service.get().callEvents.value is InCall)
        // Room members are keyed by user id as a string; user 1 is the caller.
        assertTrue(server.calls.media.rooms.getValue(call.room).members.getValue("1").microphone)
        // The audio output chooser: the speaker.
        screen.get().binding.imageMediaRoute.performClick()
        settle(3)
        val chooser = screen.get().supportFragmentManager.fragments.filterIsInstance<AudioOutputDialog>().single().requireView()
        // Matches the first group whose texts are exactly the speaker label, so a row with extra
        // text, or the whole list, isn't clicked.
        views(chooser).filterIsInstance<ViewGroup>().first { texts(it) == listOf(app.getString(R.string.audio_output_speaker)) }.performClick()
        settle(3)
        assertTrue((app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isSpeakerphoneOn)
        // Mute: the microphone stops publishing in the room.
        screen.get().binding.imageMute.performClick()
        // The mute reaches the room asynchronously, so this waits for the member's microphone flag
        // to drop.
        id.co.velrotro.app.page.group.settleUntil { server.calls.media.rooms.getValue(call.room).members.getValue("1").microphone == false }
        assertEquals(false, server.calls.media.rooms.getValue(call.room).members.getValue("1").microphone)
        // Hang up: the server is told the call ended, with the seconds talked, and the caller left the room.
        screen.get().binding.imageHangUp.performClick()
        settle(2)
        // Hanging up starts the service again, and that command is delivered as well.
        deliverStart(service)
        // Waits until the end status is recorded and user 1 has also left the room.
        id.co.velrotro.app.page.group.settleUntil { call.statuses.toList() == listOf("start_call", "end_call") && !server.calls.media.rooms.getValue(call.room).members.containsKey("1") }
        assertEquals(listOf("start_call", "end_call"), call.statuses.toList())
        assertTrue(!server.calls.media.rooms.getValue(call.room).members.containsKey("1"))
        // Ending the call turns the speaker back off.
        assertEquals(false, (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isSpeakerphoneOn)
        // A talked call offers its rating.
        val rating = shadowOf(app).nextStartedActivity
        assertEquals(CallQualityActivity::class.java.name, rating.component?.className)
        assertEquals(call.id, rating.getStringExtra("key_call_id"))
    }

    @Test
    fun aVideoCallPublishesTheCameraSwitchesItAndTurnsItOff() {
        signedIn(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val channelId = chatWithSari(server)
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Sari", "", listOf(1, 23), channelId, ChannelType.DistinctChannelType))).setup().get()
        settle(10)
        room.binding.imageAudioCall.performClick()
        settle(2)
        val video = app.getString(R.string.chat_ui_action_video_call)
        val list = windowViews().flatMap { views(it) }.filterIsInstance<ListView>().single { texts(it).contains(video) }
        val row = (0 until list.childCount).single { texts(list.getChildAt(it)).contains(video) }
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        val service = callService()
        // Built from the room's started intent without checking its class, unlike in the voice
        // test.
        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(room).nextStartedActivity).setup()
        settle(5)
        deliverStart(service)
        settle(20)
        // A video call starts with the camera on in the room.
        val call = server.calls.voipCalls.values.single { it.channelId == channelId }
        assertTrue(call.isVideo)
        // While it dials, the caller's screen says it is video calling (it said "Incoming video call").
        assertTrue(texts(screen.get().binding.root).toString(), texts(screen.get().binding.root).contains("Video calling…"))
        // The member entry for user 1 is taken once here; the later camera checks read this same
        // entry.
        val me = server.calls.media.rooms.getValue(call.room).members.getValue("1")
        assertTrue(me.camera)
        server.calls.ring(23)
        server.calls.answer(23, call.id)
        settle(20)
        assertTrue(service.get().callEvents.value is InCall)
        // Switch camera: the room's camera is the back one now.
        screen.get().binding.imageCameraSourceRoute.performClick()
        settle(5)
        // One switch sets the member's facing to back.
        assertEquals("back", me.facing)
        // Camera off: the camera stops publishing in the room.
        screen.get().binding.imageCameraOnOff.performClick()
        settle(5)
        assertTrue(!me.camera)
    }
}
