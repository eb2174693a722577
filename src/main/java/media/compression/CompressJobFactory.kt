/*
 * Starts one video compression for a given bitrate, taking the source path, height and width from
 * the captured video metadata.
 */
package media.compression

import com.google.android.gms.internal.measurement.c2_2
import java.io.File
import java.util.UUID
import app.chat.message.VideoMetadata
import model.Resolution
import app.provider.TempFolderType as SubDirectory

class CompressJobFactory(val compressor: MediaCompressor, val videoMetadata: VideoMetadata, val quality: Int, val outputName: String)
    : Function1<Int, dv.w_2<File>> {
    override fun invoke(bitrate: Int): dv.w_2<File> {
        // Each call draws a fresh random UUID string, so two calls with the same bitrate still
        // differ; the output path comes from quality and outputName in the COMPRESSED
        // sub-directory.
        return compressor.videoRepository.compressVideo(
            File(videoMetadata.url),
            Resolution(videoMetadata.height, videoMetadata.width),
            UUID.randomUUID().toString(),
            c2_2.n(bitrate),
            newFile = compressor.filePathProvider.PathBuilder().build(quality, outputName, SubDirectory.COMPRESSED)
        )
    }
}
