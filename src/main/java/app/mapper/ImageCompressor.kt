package app.mapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.model.IntPair
import app.model.ValidImageResult
import app.preference.AppPreferences
import app.provider.FilePathProvider
import app.repository.MediaService
import java.io.File
import java.io.FileOutputStream

/**
 * The app's MediaService: reads image sizes and scales images down to the largest size kept in
 * the preferences (the last screen size), writing the results under the app's files folder.
 */
class ImageCompressor(
    val context: Context,
    private val appPreferences: AppPreferences,
    private val paths: FilePathProvider
) : MediaService {

    override fun getMaxScaleSize(): Pair<Int, Int> = Pair(appPreferences.width, appPreferences.height)

    override fun setMaxScaleSize(width: Int, height: Int) {
        appPreferences.width = width
        appPreferences.height = height
    }

    /** The factor (at most 1) that fits width x height into the largest size. */
    override fun getScale(width: Int, height: Int): Float {
        val (maxW, maxH) = getMaxScaleSize()
        if (width <= 0 || height <= 0) return 1f
        return minOf(1f, maxW.toFloat() / width, maxH.toFloat() / height)
    }

    /** The size a decode with the power-of-two sample size for the largest size yields. */
    override fun getInSampledSize(srcW: Int, srcH: Int): Pair<Int, Int> {
        val (maxW, maxH) = getMaxScaleSize()
        val sample = sampleSize(srcW, srcH, maxW, maxH)
        return Pair(srcW / sample, srcH / sample)
    }

    override fun getImageSize(file: File): IntPair {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        return IntPair(options.outWidth, options.outHeight)
    }

    /** Decodes [file] sampled down to about reqWidth x reqHeight and stores it as a JPEG. */
    override fun decodeInSampledImageFile(file: File, reqWidth: Int, reqHeight: Int): ValidImageResult {
        val size = getImageSize(file)
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(size.first, size.second, reqWidth, reqHeight) }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            ?: throw IllegalArgumentException("Not an image: ${file.path}")
        val target = File(paths.basePath + "/resized", file.nameWithoutExtension + ".jpg")
        target.parentFile?.mkdirs()
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return ValidImageResult(bitmap.width, bitmap.height, target, null)
    }

    override fun resizeImageFile(path: String): rv.w_2<*> = rv.w_2.fromCallable {
        val (maxW, maxH) = getMaxScaleSize()
        decodeInSampledImageFile(File(path), maxW, maxH)
    }

    /** Copies [file] into the app's files folder under [fileName]. */
    override fun save(file: File, fileName: String): dv.w_2<File> = dv.w_2.fromCallable {
        file.copyTo(File(paths.basePath, fileName), overwrite = true)
    }

    /** [file] scaled within the max scale size, saved as [fileName] (the scaled file's own name when null). */
    override fun uploadImage(file: File, fileName: String?): dv.w_2<File> = dv.w_2.fromCallable {
        val (maxW, maxH) = getMaxScaleSize()
        decodeInSampledImageFile(file, maxW, maxH).file
    }.flatMap { if (fileName == null) dv.w_2.just(it) else save(it, fileName) }

    private fun sampleSize(srcW: Int, srcH: Int, reqW: Int, reqH: Int): Int {
        var sample = 1
        while (reqW > 0 && reqH > 0 && (srcW / (sample * 2) >= reqW || srcH / (sample * 2) >= reqH)) sample *= 2
        return sample
    }

    companion object {
        const val JPEG_QUALITY = 85
        /** The longest side an image is sent with. */
        const val MAX_SIDE = 1280

        /** width x height scaled down (never up) so that the longer side is at most [MAX_SIDE]. */
        @JvmStatic
        fun scaledSize(width: Int, height: Int): Pair<Int, Int> {
            val longer = maxOf(width, height)
            if (longer <= MAX_SIDE) return Pair(width, height)
            return Pair(width * MAX_SIDE / longer, height * MAX_SIDE / longer)
        }
    }
}
