// Stand-in for zxing-cpp's Android wrapper (package com.zxingcpp, served by no registry; the served
// io.github.zxing-cpp:android is another API). It reads the frame's luminance plane inside its crop
// rect with ZXing core (com.google.zxing:core).
package com.zxingcpp

import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

class BarcodeReader {
    /** SID10: the SID code, a QR code. */
    enum class Format(val zxing: BarcodeFormat) { SID10(BarcodeFormat.QR_CODE) }

    enum class ContentType { TEXT, BINARY }

    data class Options(
        val formats: Set<Format> = setOf(),
        val tryHarder: Boolean = false,
        val tryRotate: Boolean = false,
        val tryInvert: Boolean = false,
        val tryDownscale: Boolean = false
    )

    class Result(val text: String?, val bytes: ByteArray?, val contentType: ContentType)

    private var options = Options()

    fun setOptions(options: Options) {
        this.options = options
    }

    /** Reads one code inside the frame's crop rect; null when none is found. */
    fun read(image: ImageProxy): Result? {
        val plane = image.planes[0]
        val buffer = plane.buffer.duplicate().apply { rewind() }
        val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
        val crop = image.cropRect
        val source = PlanarYUVLuminanceSource(
            data, plane.rowStride, data.size / plane.rowStride,
            crop.left, crop.top, crop.width(), crop.height(), false
        )
        val hints = HashMap<DecodeHintType, Any>()
        if (options.formats.isNotEmpty()) hints[DecodeHintType.POSSIBLE_FORMATS] = options.formats.map { it.zxing }
        if (options.tryHarder) hints[DecodeHintType.TRY_HARDER] = true
        if (options.tryInvert) hints[DecodeHintType.ALSO_INVERTED] = true
        val reader = MultiFormatReader().apply { setHints(hints) }
        val found = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            return null
        }
        val text = found.text
        // Text with control characters (other than line breaks and tabs) is binary data.
        val binary = text.any { it < ' ' && it != '\n' && it != '\r' && it != '\t' }
        return Result(text, text.toByteArray(Charsets.ISO_8859_1), if (binary) ContentType.BINARY else ContentType.TEXT)
    }
}
