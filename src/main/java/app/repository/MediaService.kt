package app.repository

import app.model.IntPair
import app.model.ValidImageResult
import java.io.File

interface MediaService {
    fun getInSampledSize(srcW: Int, srcH: Int): Pair<Int, Int>

    /**
     * Returns ValidImageResult directly, while resizeImageFile returns an rv value.
     */
    fun decodeInSampledImageFile(file: File, reqWidth: Int, reqHeight: Int): ValidImageResult

    fun resizeImageFile(path: String): rv.w_2<*>

    fun getMaxScaleSize(): Pair<Int, Int>

    fun save(file: File, fileName: String): dv.w_2<File>

    fun getImageSize(file: File): IntPair

    fun getScale(width: Int, height: Int): Float

    /**
     * Width and height are set together, and getMaxScaleSize returns them as one pair.
     */
    fun setMaxScaleSize(width: Int, height: Int)

    /** The image [file] made ready for upload: scaled within the max scale size and saved as [fileName] (a new name when null). */
    fun uploadImage(file: File, fileName: String?): dv.w_2<File>

    /** The image [file] scaled within the max scale size (uploadImage) and saved in the folder [folderPath]. */
    fun saveToFile(file: File, folderPath: String): dv.w_2<File> =
        uploadImage(file, null).map { scaled ->
            File(folderPath, scaled.name).also { target ->
                target.parentFile?.mkdirs()
                scaled.copyTo(target, overwrite = true)
            }
        }
}
