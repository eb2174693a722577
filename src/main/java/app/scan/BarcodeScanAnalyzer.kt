/*
 * Decodes barcodes from camera frames by two routes on each frame and pushes any decoded text into
 * a PublishProcessor. analyze copies the luminance plane, turns it a quarter turn and cuts out a
 * centre band. It hands that band to a native gray-array decoder, but only when DecoderManager
 * reports the running status and the shared DecoderState is enabled. It then sets a crop on the
 * frame and runs BarcodeReader on it. Both routes end in emitResult, which clears
 * DecoderState.enabled, so the native route is skipped on later frames until that flag is set
 * again, while the BarcodeReader route runs on every frame.
 */
package app.scan

import android.content.Context
import android.graphics.Rect
import androidx.camera.core.impl.l1_2
import app.callbacks.BooleanFlag
import app.callbacks.ImageAnalyzer
import app.convert.DateConverter
import app.decodeinfo.DecodeInfo
import app.decoder.DecoderManager
import app.decoder.DecoderState
import app.decoderconfig.DecoderConfig
import app.log.Logger2
import app.sdkstatus.CheckResult
import com.d9.decoder.D9BmpArrayDecoderVerifyJNI
import com.google.android.gms.internal.measurement.c2_2
import com.zxingcpp.BarcodeReader
import id.co.velrotro.domain.model.exception.IgnoreException
import java.io.UnsupportedEncodingException
import java.util.Objects
import kotlin.math.roundToInt
import io.reactivex.rxjava3.processors.PublishProcessor as c_2

class BarcodeScanAnalyzer(context: Context?, private val scannedResultProcessor: c_2<String>) : ImageAnalyzer.Callback {
    init {
        // Initialization failures are caught, so building the analyzer does not throw from here;
        // IgnoreException is dropped silently and any other throwable goes to l1_2.e with
        // Logger2.instance.
        try {
            DecoderManager.getInstance().initialize(context)
        } catch (t: Throwable) {
            if (t !is IgnoreException) {
                l1_2.e(Logger2.instance, t, t)
            }
        }
    }

    override fun release() {}

    override fun analyze(image: BooleanFlag) {
        val planes = image.planes
        val y_buffer = planes[0].buffer
        y_buffer.rewind()
        val width = image.width
        val height = image.height
        val bytes = ByteArray(y_buffer.remaining())
        y_buffer.get(bytes)
        // rotate the luminance plane by 90 degrees clockwise
        var rotatedData = ByteArray(bytes.size)
        // Source pixel (x, y) lands in row x, column height-1-y of an image that is height pixels
        // wide; e.g. with width 4 and height 3, pixel (0,0) goes to index 2.
        for (y in 0 until height) {
            for (x in 0 until width)
                rotatedData[x * height + height - y - 1] = bytes[x + y * width]
        }
        // baseLength is the shorter side and baseLength1 the longer; the band spans the full
        // shorter side and 0.6 of it across, centred at half the longer side.
        val baseLength = if (width < height) width else height
        val baseLength1 = if (width < height) height else width
        val centerX = (baseLength1 / 2)
        val centerY = baseLength1 / 2
        val widthPer =
            (baseLength * .3)
        val heightPer = (baseLength * .3)
        val xPer = (
                widthPer
                        ).roundToInt()
        val yPer = (
                heightPer
                        ).roundToInt()
        // Worked case: 640x480 gives centerY 320, yPer 144 and Rect(0, 176, 480, 464); portrait
        // 480x640 gives Rect(176, 0, 464, 480).
        var scanCrop = if (width < height) {
        Rect(
            centerX - xPer,
            0,
            centerX + xPer,
            baseLength
        )
    } else {
        ///Rect:  left, top, right, bottom
        Rect(
            0,
            centerY - yPer,
            baseLength,
            centerY + yPer
        )
    }

        val left = scanCrop.left
        val top = scanCrop.top
        val right = scanCrop.right
        val bottom = scanCrop.bottom
        // the rotated data is height pixels wide and width pixels high
        val inputWidth = height
        val inputHeight = width
        val croppedWidth = right - left
        val croppedHeight = bottom - top
        // require throws IllegalArgumentException when the band runs past the rotated image; the
        // 640x480 case passes, since 480+0 <= 480 and 288+176 <= 640.
        require(!(
                croppedWidth + left > inputWidth
                        ||
                croppedHeight + top > inputHeight
                )) { "Crop rectangle does not fit within image data." }

        //将裁剪区域灰度矩阵字节数组转换成矩阵字节数组
        val matrix1 = DecoderManager.getInstance()
        // Output rows use a stride rounded up to a multiple of 4, e.g. 290 becomes 292, and the
        // padding bytes stay zero; the source offset advances by a full rotated row each time.
        var newWidth = croppedWidth
        if (croppedWidth % 4 != 0) {
            newWidth = croppedWidth + (4 - croppedWidth % 4)
        }
        var newRotatedData = ByteArray(newWidth * croppedHeight)
        var inputOffset = top * inputWidth + left
        for (y in 0 until croppedHeight) {
            var outputOffset = y * newWidth
            for (x in 0 until croppedWidth) {
                newRotatedData[outputOffset + x] = rotatedData[inputOffset + x]
            }
            inputOffset += inputWidth
        }

        // Emits only for a positive code and non-empty text, so an empty header produces no
        // result.
        val gcall = { code: Int, scannedResult: String? ->
            if (code > 0 && !scannedResult.isNullOrEmpty()) {
                emitResult(scannedResult)
            }
        }
        // DecoderState is created lazily and shared, so its enabled flag carries over between
        // frames and between this method and emitResult.
        if (matrix1.status == CheckResult.SDK_CHECKRUNNING_OK.status) {
            //处于激活状态，可以解码灰度位图
            if (DecoderState.instance == null) {
                DecoderState.instance = DecoderState()
            }
            val playerState = DecoderState.instance!!
            if (playerState.enabled) {
                // The native call fills tempHead and ver; ver[0] is used below as the byte length
                // of the header text.
                val tempHead = ByteArray(4096)
                val tempTail = ByteArray(4096)
                val ver = IntArray(3)
                val nRes =
                    D9BmpArrayDecoderVerifyJNI.D9GrayArrayDecoderVerify(newRotatedData, croppedWidth, croppedHeight, tempHead, tempTail, ver)
                if (nRes > 0) {
                    var result: Array<Any>? = null
                    try {
                        val decodeInfo = DecodeInfo()
                        if (DecoderConfig.instance == null) {
                            DecoderConfig.instance = DecoderConfig()
                        }
                        var i = 0
                        val l = tempHead.size
                        while (i < l) {
                            val b = tempHead[i]
                            if (b >= 0x1c) {
                                break
                            }
                            b.toString()
                            i++
                        }
                        // The header is read as GB18030; a value starting with OID in any letter
                        // case is replaced by its second ||-separated field, e.g. OID||abc||x
                        // becomes abc, or by an empty string when there is no second field.
                        var sHead = String(tempHead, 0, ver[0], charset("GB18030"))
                        String(tempHead, charset("GB18030"))
                        if (DateConverter.instance == null) {
                            DateConverter.instance = DateConverter(null)
                        }
                        if (sHead.uppercase().startsWith("OID")) {
                            val split = sHead.split("\\|\\|".toRegex()).toTypedArray()
                            sHead = if (split.size > 1) split[1] else ""
                        }
                        result = arrayOf(decodeInfo, sHead)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    gcall(nRes, "${if (result!!.size > 1) result[1] as String else ""}")
                }
            }
        } else {
            Objects.toString(CheckResult.SDK_CHECKRUNNING_LOCALERROR)
        }

        val cropRect =
            Rect(0, 0, width, height)
        val rotationDegress = image.imageInfo.rotationDegrees
        // Rotation 90 or 270 keeps a vertical centre band a third of the width wide; other
        // rotations keep a horizontal band a third of the height tall. E.g. 640x480 at 0 degrees
        // gives Rect(0, 160, 640, 320).
        when (rotationDegress) {
            90, 270 -> cropRect.set(
                (cropRect.width() / 2) - ((cropRect.width() / 3) / 2),
                0,
                (cropRect.width() / 2) + ((cropRect.width() / 3) / 2),
                cropRect.height()
            )
            else -> cropRect.set(
                0,
                (cropRect.height() / 2) - ((cropRect.height() / 3) / 2),
                cropRect.width(),
                (cropRect.height() / 2) + ((cropRect.height() / 3) / 2)
            )
        }
        image.setCropRect(cropRect)
        // A new reader is built for every frame with the options below.
        val barcodeReader = BarcodeReader().apply {
            setOptions(
                BarcodeReader.Options(
                    c2_2.M(BarcodeReader.Format.SID10), false,
                    true, false, false
                )
            )
        }
        barcodeReader.read(image)?.apply {
            // Binary content is emitted as lowercase hex of its bytes, e.g. bytes 0x0A, 0xFF
            // become 0aff; any other content type uses the decoded text.
            val text =
                if (contentType != BarcodeReader.ContentType.BINARY) text else bytes!!.joinToString(
                    "", transform = ByteHexFormatter.INSTANCE
                ) //不是结构化数据，并且使用bytes字段代替
            if (!text.isNullOrEmpty()) emitResult(text)
        }

        // The frame is closed only after both routes are done with its data.
        image.close()
    }

    /**
     * Clears DecoderState.enabled before delivering, so a result from either route turns off the
     * native route for later frames.
     */
    fun emitResult(s: String?) {
        DecoderManager.getInstance()
        if (DecoderState.instance == null) {
            DecoderState.instance = DecoderState()
        }
        val playerState = DecoderState.instance!!
        playerState.enabled = false
        if (s != null) {
            // deliver only when every subscriber still has outstanding demand
            // A single subscriber without demand drops the value for all of them.
            scannedResultProcessor.offer(s)
            return
        }
        // A null value fails the processor through onError, which terminates it for all
        // subscribers.
        scannedResultProcessor.onError(NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."))
    }

}
