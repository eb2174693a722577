package id.co.velrotro.app.page.main.lifestyle.capture

import android.Manifest
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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

    @After
    fun releaseDatabase() = releaseAppDatabase()

    private fun press(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    @Test
    fun theChatsCameraButtonOpensTheCameraAndATapOnTheShutterOpensThePhotosPreview() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        thread { GlobalContext.get().get<ChatService>().saveChannel(Channel(16, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Dewi", "", listOf(1, 2), true, false, emptyList(), null, 0, false)) }.join()
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Dewi", "", listOf(1, 2), 16, ChannelType.DistinctChannelType))).setup().get()
        settle(10)

        chat.binding.cameraButton.performClick()
        val cameraIntent = shadowOf(chat).nextStartedActivity
        assertEquals(CameraCaptureActivity::class.java.name, cameraIntent.component!!.className)
        val camera = Robolectric.buildActivity(CameraCaptureActivity::class.java, cameraIntent).setup().get()

        // A short tap on the shutter takes a photo; the host's camera (HostCamera) hands over the picture the device would.
        press(camera.binding.imageCapture, MotionEvent.ACTION_DOWN)
        press(camera.binding.imageCapture, MotionEvent.ACTION_UP)
        settle(2)
        assertEquals(true, camera.viewModel.takePhoto.value)
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        HostCamera.takePicture(camera.binding.cameraView, jpeg, 4, 3)
        settle(10)

        val preview = shadowOf(camera).nextStartedActivity
        assertEquals(CapturePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(false, preview.getBooleanExtra("key_allow_edit", true))
        assertArrayEquals(jpeg, (preview.getSerializableExtra("key_file") as File).readBytes())
        val shown = Robolectric.buildActivity(CapturePreviewActivity::class.java, preview).setup().get()
        settle(5)
        assertEquals(View.VISIBLE, shown.findViewById<View>(id.co.velrotro.app.R.id.imagePreviewPhoto).visibility)
        server.stop()
    }
}
