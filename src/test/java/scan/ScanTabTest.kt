package scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.graphics.ImageFormat
import android.net.Uri
import android.util.Size
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import start.releaseAppDatabase
import start.settle
import start.startSignedIn

@RunWith(RobolectricTestRunner::class)
class ScanTabTest {

    /**
     * Dropping the static database after each test lets the next test's app open its own.
     */
    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** With the camera permission granted, the scan tab (velrotro://sid9) binds the back camera to its preview and analysis. */
    @Test
    fun theScanTabOpensTheBackCamera() {
        // Starts the server, binds the MQTT and post services, stores the session and registers
        // its token as user 1.
        val server = startSignedIn()
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before the activity exists, so the tab finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The host's one camera, a back camera as a phone has (Robolectric's camera service has none).
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // Both PRIVATE and YUV_420_888 outputs are offered at 1280x720, 640x480 and 320x240.
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .apply { listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888).forEach { f -> listOf(Size(1280, 720), Size(640, 480), Size(320, 240)).forEach { addOutputSize(f, it) } } }.build())
        // Registers the characteristics above as camera "0".
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", back)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("velrotro://sid9"))).setup().get()
        // settle(30) idles the looper 30 times, 0.1 s apart, which gives about 3 s for the tab to
        // bind the camera.
        settle(30)
        val scan = main.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        // The server is stopped before the assertion, so a failing check still leaves it stopped.
        server.stop()
        // A non-null camera means the tab bound the back camera.
        assertNotNull(scan.camera)
    }
}
