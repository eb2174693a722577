package id.co.velrotro.app.page.chat.view

import android.os.SystemClock
import android.view.MotionEvent
import app.chat.holder.AudioMessageViewHolder2
import asset.PermissionGroups
import id.co.velrotro.app.base.App
import id.co.velrotro.app.service.MediaMessageService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.chat
import start.releaseAppDatabase
import start.settle
import start.startApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatActivityVoiceTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aVoiceNoteHeldOnTheRecordButtonIsRecordedShownAndSent() {
        val app = RuntimeEnvironment.getApplication() as App
        val room = openRoom(app)

        // The user holds the record button: the recorder starts on the timer's first tick and counts whole seconds.
        val button = room.binding.recordButton
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val session = room.viewModel.recordingSession
        for (i in 0 until 100) { if (session.amplitude >= 2) break; settle(1) }
        assertEquals(android.view.View.VISIBLE, room.binding.recordingView.visibility)
        // What the microphone would have written (the host's MediaRecorder writes nothing).
        val voice = ByteArray(2048) { (it % 251).toByte() }
        File(session.path).writeBytes(voice)
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        settle(20)

        // The voice message shows in the room as a voice row of its length.
        val list = room.binding.recyclerChat
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<AudioMessageViewHolder2>().single()
        assertEquals("AUDIO", row.message!!.messageType.typeName)
        // The room hands it to the media message service, which uploads it and sends it.
        val command = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MediaMessageService::class.java.name && it.hasExtra("key_command") }
        command.setExtrasClassLoader(MediaMessageService::class.java.classLoader)
        Robolectric.buildService(MediaMessageService::class.java, command).create().startCommand(0, 1)
        for (i in 0 until 60) { if (server.chatMessages.isNotEmpty()) break; settle(1) }
        val sent = server.chatMessages.single()
        assertEquals(listOf<Any>(7, 1, "AUDIO"), listOf(sent.channelId, sent.senderId, sent.type))
        // Its length is the whole seconds recorded (at least the two waited for).
        assertTrue(sent.metadata, Regex("\"audio_length\":(\\d+)").find(sent.metadata)!!.groupValues[1].toInt() >= 2)
        assertArrayEquals(voice, server.chat.files.getValue(sent.metadata.substringAfter(server.chat.storeUrl).substringBefore('"')))
    }

    @Test
    fun aPressThatTheSystemCancelsBeforeTheRecorderShowsLocksTheRecording() {
        val room = openRoom(RuntimeEnvironment.getApplication() as App)
        val down = SystemClock.uptimeMillis()
        room.binding.recordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        room.binding.recordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
        assertTrue(room.binding.recordingView.isShown && room.binding.recordingView.locked)
        room.viewModel.cancelRecording()
    }

    /** The user's room with Ann (channel 7), opened with the microphone allowed. */
    private fun openRoom(app: App): ChatActivity {
        shadowOf(app).grantPermissions(*PermissionGroups.AUDIO_RECORDING)
        return openRoomWithAnn(app, server)
    }

    companion object {
        private val server = ApiServer()

        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
