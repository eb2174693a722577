package app.repository

import app.model.VideoCompressConfig
import app.model.VideoSize
import java.io.File

/** Media files: resized, cropped, uploaded, deleted. */
interface FileService {
    fun fetchFileUrl(uri: String): rv.w_2<*>
    fun resizeImage(file: File, maxSize: Float): rv.w_2<*>
    fun uploadMedia(file: File, videoSize: VideoSize, encUrl: String, compressConfig: VideoCompressConfig, progressListener: cw.b_2<Float>, mediaType: String): rv.w_2<*>
    fun deleteFile(filePath: String): rv.w_2<*>
    fun cropImage(filePath: String, maxSize: Float): rv.w_2<*>
    fun getFileSize(filePath: String): Int
}
