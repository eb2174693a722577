/*
 * Chains the steps for one video. The pair from videoRepository.deleteFile goes to BitrateClamper
 * for a capped bitrate, CompressJobFactory compresses at that bitrate, FileCompressionMapper hands
 * the file to uploadFile, compressFile writes it to the cache, and CompressedPathMapper ends with
 * renameGroup.
 */
package media.compression

import app.chat.message.VideoMetadata
import app.model.Message2

class VideoCompressor(val compressor: MediaCompressor, val quality: Int, val outputName: String) :
    Function1<VideoMetadata, dv.w_2<Message2>> {
    override fun invoke(videoMetadata: VideoMetadata): dv.w_2<Message2> {
        val videoInfo = compressor.videoRepository.deleteFile(videoMetadata.url)
        val bitrate = rv.s_2(videoInfo, BitrateClamper)
        val compressed = rv.l_2<Int, java.io.File>(bitrate, CompressJobFactory(compressor, videoMetadata, quality, outputName)::invoke)
        val saved = rv.l_2<java.io.File, java.io.File>(compressed, FileCompressionMapper(compressor, quality, outputName)::invoke)
        val uploaded = rv.l_2<java.io.File, String>(saved, SwitchMapper<java.io.File, dv.w_2<String>>(4, CompressFileMapper(compressor)))
        return rv.l_2<String, Message2>(uploaded, CompressedPathMapper(compressor, quality, outputName)::invoke)
    }
}
