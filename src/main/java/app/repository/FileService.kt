package app.repository

import app.model.VideoCompressConfig
import app.model.VideoSize
import java.io.File

/** Media files: resized, cropped, uploaded, deleted. */
interface FileService {
    fun fetchFileUrl(uri: String): rv.w_2<String?>
    fun resizeImage(file: File, maxSize: Float): rv.w_2<VideoSize>
    /** The video at [file] made ready for upload as [uuid] at the [bitrate] settings; progress and media type may be left out. */
    fun uploadMedia(file: File, videoSize: VideoSize, uuid: String, bitrate: VideoCompressConfig, progressListener: cw.b_2<Float>? = null, mediaType: String? = null): rv.w_2<File>
    /** The video's duration (ms) and bitrate, either null when its metadata lacks it. */
    fun deleteFile(filePath: String): rv.w_2<Pair<Int?, Int?>>
    fun cropImage(filePath: String, maxSize: Float): rv.w_2<VideoSize>
    fun getFileSize(filePath: String): Int
}
