/*
 * Helpers for the scan tests. qrFrame builds a CameraX ImageProxy whose one plane holds a white
 * 640x480 luminance image with a QR code at its centre. giveCamera grants the camera permission
 * and registers a back camera with Robolectric's CameraManager. openScanTab calls giveCamera
 * before it builds MainActivity from the sid9 link, then returns the tab's ScanFragment. show
 * passes a frame to a BarcodeScanAnalyzer wired to the fragment's resultSubject.
 */
package scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import app.scan.BarcodeScanAnalyzer
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import id.co.velrotro.app.page.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import start.settle
import java.nio.ByteBuffer

/** A 640x480 camera frame (its luminance plane) showing [text] as a QR code in its middle, as CameraX hands frames over. */
fun qrFrame(text: String): ImageProxy {
    val (width, height) = 640 to 480
    // Every byte starts as 0xFF, white, so only the code's dark modules become 0.
    val luminance = ByteArray(width * height) { 0xFF.toByte() }
    // The encoder returns a 150 by 150 matrix in which code[x, y] is true for a dark module.
    val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150)
    // The code is placed at the centre: (640 − 150) / 2 = 245 across and (480 − 150) / 2 = 165
    // down. Module (0, 0) thus lands at index 165 * 640 + 245 = 105845.
    for (x in 0 until 150) for (y in 0 until 150) if (code[x, y]) luminance[(y + 165) * width + x + 245] = 0
    // The single plane is dense: row stride equals the width and pixel stride is 1, which matches
    // the array's layout.
    val plane = object : ImageProxy.PlaneProxy {
        override fun getRowStride() = width
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
    }
    val info = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = System.nanoTime()
        override fun getRotationDegrees() = 0
        override fun getSensorToBufferTransformMatrix() = Matrix()
        override fun populateExifData(builder: ExifData.Builder) = Unit
    }
    return object : ImageProxy {
        /**
         * The crop starts as the whole frame, and setCropRect(null) resets it to the whole frame.
         */
        private var crop = Rect(0, 0, width, height)
        override fun close() = Unit
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        /**
         * The format is YUV_420_888, but only the luminance plane is supplied.
         */
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes() = arrayOf(plane)
        override fun getImageInfo() = info
        /**
         * No platform Image backs this frame.
         */
        override fun getImage() = null
    }
}

/** The scan tab (velrotro://sid9) with the camera permission granted and a back camera, as a phone has. */
fun openScanTab(): Pair<MainActivity, ScanFragment> {
    giveCamera()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("velrotro://sid9"))).setup().get()
    // settle(20) idles the looper 20 times, 0.1 s apart, which gives about 2 s for the tab and
    // camera to come up.
    settle(20)
    // single() fails unless exactly one ScanFragment is attached.
    return main to main.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
}

/** The camera permission granted and the host's one camera, a back camera (Robolectric's camera service has none). */
fun giveCamera() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val back = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
    shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
    // Both PRIVATE and YUV_420_888 outputs are offered at 1280x720, 640x480 and 320x240.
    shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
        .apply { listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888).forEach { f -> listOf(Size(1280, 720), Size(640, 480), Size(320, 240)).forEach { addOutputSize(f, it) } } }.build())
    // The camera is registered under id "0" with the back-facing characteristics built above.
    shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", back)
}

/** Holds [text] in front of the scan tab's camera: the frame goes to the tab's analyzer, as TaskRunner 25 builds it. */
fun ScanFragment.show(text: String) {
    // A new analyzer is built for each call and sends its result to the fragment's resultSubject.
    BarcodeScanAnalyzer(requireContext(), resultSubject).analyze(qrFrame(text))
    // settle(5) gives the tab about 0.5 s to act on the result.
    settle(5)
}
