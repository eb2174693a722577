package app.repository

import app.model.VideoCompressConfig
import app.model.VideoSize
import java.io.File
import io.reactivex.subjects.PublishSubject

/** Media files: resized, cropped, uploaded, deleted. */
interface FileService {
    fun fetchFileUrl(uri: String): rv.w_2<String?>
    fun resizeImage(file: File, maxSize: Float): rv.w_2<VideoSize>
    /** The video at [file] made ready for upload as [uuid] at the [bitrate] settings; progress and media type may be left out. */
    fun uploadMedia(file: File, videoSize: VideoSize, uuid: String, bitrate: VideoCompressConfig, progressListener: PublishSubject<Float>? = null, mediaType: String? = null): rv.w_2<File>
    /** The video's duration (ms) and bitrate, either null when its metadata lacks it. */
    fun deleteFile(filePath: String): rv.w_2<Pair<Int?, Int?>>
    fun cropImage(filePath: String, maxSize: Float): rv.w_2<VideoSize>
    fun getFileSize(filePath: String): Int

    /**
     * The video [file] compressed for upload to [resolution] at [bitrate] (uploadMedia, as [uuid]),
     * moved into the folder [newFile] (a message's compressed folder) under the video's own name.
     */
    fun compressVideo(file: File, resolution: model.Resolution, uuid: String, bitrate: Int, newFile: String): rv.w_2<File> =
        uploadMedia(file, VideoSize(resolution.width, resolution.height), uuid, VideoCompressConfig(bitrate))
            .map { compressed ->
                File(newFile, "${file.nameWithoutExtension}.${compressed.extension}").also { target ->
                    target.parentFile?.mkdirs()
                    compressed.copyTo(target, overwrite = true)
                    compressed.delete()
                }
            }
}
