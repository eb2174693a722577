package app.repository

import app.model.VideoCompressConfig
import app.model.VideoSize
import java.io.File

interface FileService {
    fun uploadImage(path: String): rv.w_2<*>

    fun compressImage(file: File, quality: Float): rv.w_2<*>

    /**
     * onProgress and fileName default to null and may be left out; file, size, path and config are
     * required.
     */
    fun uploadVideo(
        file: File,
        size: VideoSize,
        path: String,
        config: VideoCompressConfig,
        onProgress: cw.b_2? = null,
        fileName: String? = null
    ): rv.w_2<*>

    fun cropImage(imgPath: String): rv.w_2<*>

    fun compressImageFile(path: String, quality: Float): rv.w_2<*>

    fun getFileSize(filePath: String): Int
}
