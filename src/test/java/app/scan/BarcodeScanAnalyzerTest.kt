/*
 * BarcodeScanAnalyzer reads a QR code from a camera frame, offers its text to a PublishProcessor
 * and closes the frame. Frames are hand-built ImageProxy fakes with one luminance plane and no
 * backing media Image. A second case subscribes a subscriber that has requested nothing and shows
 * that the next code no longer reaches the eager subscriber.
 */
package app.scan

import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.subscribers.TestSubscriber
import java.nio.ByteBuffer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BarcodeScanAnalyzerTest {
    private val w = 640
    private val h = 480

    /** A grey frame with a QR code of [text] in the middle band that the reader looks at. */
    private fun frame(text: String): ImageProxy {
        // The plane starts mid-grey. The QR is painted as a 150x150 square at rows 165 to 314 and
        // columns 245 to 394, centred in 640x480 because (640-150)/2 = 245 and (480-150)/2 = 165.
        val y = ByteArray(w * h) { 0x80.toByte() }
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150)
        for (r in 0 until 150) for (c in 0 until 150)
            // The index is row times the row stride w plus column. qr[c, r] takes x then y, so
            // dark modules become 0 and light ones 0xff.
            y[(165 + r) * w + 245 + c] = if (qr[c, r]) 0 else 0xff.toByte()
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = w
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        }
        val info = object : ImageInfo {
            override fun getTagBundle() = androidx.camera.core.impl.TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: androidx.camera.core.impl.utils.ExifData.Builder) {}
        }
        // Keeps close in a flag so toString can show whether the analyzer closed the frame.
        return object : ImageProxy {
            var crop = Rect(0, 0, w, h)
            var closed = false
            override fun close() { closed = true }
            override fun getCropRect() = crop
            /**
             * A null crop resets to the full frame.
             */
            override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
            override fun getFormat() = 35
            override fun getHeight() = h
            override fun getWidth() = w
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            override fun getImageInfo() = info
            /**
             * With no media Image behind the proxy, the code can only be read from the plane
             * buffer.
             */
            override fun getImage() = null
            override fun toString() = if (closed) "closed" else "open"
        }
    }

    @Test
    fun codeInFrameReachesSubscriberWithDemandOnly() {
        val results = PublishProcessor.create<String>()
        val eager = results.test()
        val analyzer = BarcodeScanAnalyzer(null, results)
        val image = frame("SID9{?}0812")
        analyzer.analyze(image)
        eager.assertValue("SID9{?}0812")
        // The analyzer closed the frame after reading it.
        assertTrue(image.toString() == "closed")
        // A subscriber without demand drops the code for everyone.
        val idle = TestSubscriber<String>(0L)
        results.subscribe(idle)
        // The idle subscriber has requested nothing, so eager keeps its single value.
        analyzer.analyze(frame("other"))
        eager.assertValueCount(1)
    }
}
