/*
 * Drives the capture screen under Robolectric from both places that start it: a chat's camera
 * button and the new post's media grid. Each capture is then followed into its preview screen.
 * Synthesized touches press the shutter, and HostCamera is then called with a photo's JPEG bytes
 * or a video file, so the screen carries on past the shot. Each next activity is built from the
 * intent the previous one started, since Robolectric records started intents instead of launching
 * them. recordAVideo leaves the preview's intent unconsumed so each caller can still take it.
 */
package id.co.velrotro.app.page.main.lifestyle.capture

import android.Manifest
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.MimeTypeMap
import android.app.Activity
import android.net.Uri
import asset.PermissionGroups
import com.google.android.exoplayer2.ui.PlayerView
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import ly.img.android.lannovo.ui.activity.VideoEditorActivity
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import com.otaliastudios.cameraview.HostCamera
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CameraCaptureActivityTest : ServerBeforeApp() {

    companion object {
        /**
         * Stops the shared server once after all tests in the class have run, while
         * releaseDatabase runs after each test.
         */
        @org.junit.AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /**
     * Dispatches one touch at (10, 10) with down time and event time both set to now. A DOWN
     * followed at once by an UP reads as a tap, while a DOWN held during a wait makes a long
     * press.
     */
    private fun press(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    /** A signed-in user's stored chat with Dewi (16), the camera allowed, opened as the chat list opens it. */
    private fun openDewisRoom(): ChatActivity {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Joining the thread ensures channel 16 is stored before ChatActivity is built. Its name,
        // type and members 1 and 2 match the CreateChannelRequest2 passed in the intent below.
        thread { GlobalContext.get().get<ChatService>().saveChannel(Channel(16, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Dewi", "", listOf(1, 2), true, false, emptyList(), null, 0, false)) }.join()
        return Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Dewi", "", listOf(1, 2), 16, ChannelType.DistinctChannelType))).setup().get().also { settle(10) }
    }

    @Test
    fun theChatsCameraButtonOpensTheCameraAndATapOnTheShutterOpensThePhotosPreview() {
        val chat = openDewisRoom()

        chat.binding.cameraButton.performClick()
        val cameraIntent = shadowOf(chat).nextStartedActivity
        assertEquals(CameraCaptureActivity::class.java.name, cameraIntent.component!!.className)
        val camera = Robolectric.buildActivity(CameraCaptureActivity::class.java, cameraIntent).setup().get()

        // A short tap on the shutter takes a photo; the host's camera (HostCamera) hands over the picture the device would.
        press(camera.binding.imageCapture, MotionEvent.ACTION_DOWN)
        press(camera.binding.imageCapture, MotionEvent.ACTION_UP)
        settle(2)
        // takePhoto turning true shows that the quick DOWN-UP pair was read as a tap, before any
        // picture exists.
        assertEquals(true, camera.viewModel.takePhoto.value)
        // Compressing a 4×3 bitmap at JPEG quality 90 yields real JPEG bytes, and the same 4 and 3
        // are passed to takePicture as the picture's size.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        HostCamera.takePicture(camera.binding.cameraView, jpeg, 4, 3)
        settle(10)

        val preview = shadowOf(camera).nextStartedActivity
        assertEquals(CapturePreviewActivity::class.java.name, preview.component!!.className)
        // With true as the default, a missing extra fails this check; only an explicit false
        // passes.
        assertEquals(false, preview.getBooleanExtra("key_allow_edit", true))
        // The preview's file must hold exactly the bytes given to HostCamera.takePicture.
        assertArrayEquals(jpeg, (preview.getSerializableExtra("key_file") as File).readBytes())
        val shown = Robolectric.buildActivity(CapturePreviewActivity::class.java, preview).setup().get()
        settle(5)
        assertEquals(View.VISIBLE, shown.findViewById<View>(id.co.velrotro.app.R.id.imagePreviewPhoto).visibility)
    }

    /** A long press on the shutter records a video; the host's camera (HostCamera) reports the recording and hands it over. */
    private fun recordAVideo(camera: CameraCaptureActivity): File {
        // Maps the mp4 extension to video/mp4 in Robolectric's MimeTypeMap so the recorded file's
        // extension resolves.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val shutter = camera.binding.imageCapture
        press(shutter, MotionEvent.ACTION_DOWN)
        settleUntil(10) { camera.viewModel.recording.value == true } // held past a second
        HostCamera.startVideo(camera.binding.cameraView)
        settleUntil(5) { camera.binding.imageRecordPoint.visibility == View.VISIBLE }
        // Visibility and the max of 60000 are compared as one list, so a failure shows both
        // values.
        assertEquals(listOf(View.VISIBLE, 60000), listOf(camera.binding.progressBar.visibility, camera.binding.progressBar.max))
        press(shutter, MotionEvent.ACTION_UP)
        settle(2)
        // Releasing the shutter only requests the stop; the file arrives with takeVideo below.
        assertEquals(true, camera.viewModel.stopRecording.value)
        // TakeVideoAction made the video folder; the recorder's file goes there.
        val video = File(camera.cacheDir, "video/clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        HostCamera.takeVideo(camera.binding.cameraView, video, 640, 480)
        // peek looks without consuming, so the caller can still take the preview intent with
        // nextStartedActivity.
        settleUntil(10) { shadowOf(camera).peekNextStartedActivity() != null }
        settle(2)
        assertEquals(View.VISIBLE, shutter.visibility)
        return video
    }

    @Test
    fun aLongPressOnTheShutterRecordsAVideoThatItsPreviewShowsAndNextHandsBackToTheChat() {
        val chat = openDewisRoom()
        chat.binding.cameraButton.performClick()
        val camera = Robolectric.buildActivity(CameraCaptureActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        val video = recordAVideo(camera)
        val preview = shadowOf(camera).nextStartedActivity
        // File equality compares paths, so the preview must receive the very path recordAVideo
        // wrote. Editing must be explicitly disallowed, as it is for the photo.
        assertEquals(listOf(CapturePreviewActivity::class.java.name, video, false), listOf(preview.component!!.className,
            preview.getSerializableExtra("key_file"), preview.getBooleanExtra("key_allow_edit", true)))
        val shown = Robolectric.buildActivity(CapturePreviewActivity::class.java, preview).setup().get()
        settle(5)
        val player = shown.findViewById<PlayerView>(id.co.velrotro.app.R.id.viewVideo)
        // For a video the player is shown and the photo view hidden, and the player's current item
        // is the recorded file's URI.
        assertEquals(listOf(View.VISIBLE, View.GONE, Uri.fromFile(video)), listOf(player.visibility,
            shown.findViewById<View>(id.co.velrotro.app.R.id.imagePreviewPhoto).visibility, player.player!!.currentMediaItem!!.localConfiguration!!.uri))

        // The chat's camera allows no editing: Next hands the video back.
        shown.findViewById<View>(id.co.velrotro.app.R.id.textNext).performClick()
        settleUntil(10) { shown.isFinishing }
        player.player!!.release()
        // The video comes back as the first ClipData item of a RESULT_OK result.
        assertEquals(listOf(Activity.RESULT_OK, Uri.fromFile(video)), listOf(shadowOf(shown).resultCode, shadowOf(shown).resultIntent.clipData!!.getItemAt(0).uri))
    }

    @Test
    fun theNewPostsCameraRecordsAVideoAndItsPreviewsNextOpensTheVideoEditor() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        shadowOf(app).grantPermissions(*PermissionGroups.CAMERA_PERMISSIONS, *PermissionGroups.GALLERY)
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        settle()
        val grid = add.binding.recyclerViewPhoto
        // Clicks the first laid-out grid child whose adapter view type is 1001; the intent it
        // starts for a result builds the capture screen. first throws if no child has that type.
        grid.getChildAt((0 until grid.childCount).first { grid.adapter!!.getItemViewType(grid.getChildAdapterPosition(grid.getChildAt(it))) == 1001 }).performClick()
        settle()
        val camera = Robolectric.buildActivity(CameraCaptureActivity::class.java, shadowOf(add).nextStartedActivityForResult.intent).setup().get()

        recordAVideo(camera)
        val preview = Robolectric.buildActivity(CapturePreviewActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
        preview.findViewById<View>(id.co.velrotro.app.R.id.textNext).performClick()
        // The editor is started for a result, so the wait peeks at activities started that way.
        settleUntil(10) { shadowOf(preview).peekNextStartedActivityForResult() != null }
        preview.findViewById<PlayerView>(id.co.velrotro.app.R.id.viewVideo).player!!.release()
        val editor = shadowOf(preview).nextStartedActivityForResult
        // Here Next starts VideoEditorActivity for a result with request code 1002, whereas the
        // chat's preview finished with a result instead.
        assertEquals(listOf(VideoEditorActivity::class.java.name, 1002), listOf(editor.intent.component!!.className, editor.requestCode))
    }
}
