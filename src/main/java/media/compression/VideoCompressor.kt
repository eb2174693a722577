package media.compression

import app.chat.message.VideoMetadata
import app.model.Message2

class VideoCompressor(val compressor: MediaCompressor, val quality: Int, val outputName: String) :
    Function1<VideoMetadata, dv.w_2<Message2>> {
    override fun invoke(videoMetadata: VideoMetadata): dv.w_2<Message2> {
        // If the first info value is missing, BitrateClamper throws VideoDamagedException before
        // compression starts. Each later step takes the previous step's result.
        val videoInfo = compressor.videoRepository.getVideoInfo(videoMetadata.url)
        val bitrate = rv.s_2(videoInfo, BitrateClamper)
        val compressed = rv.l_2(bitrate, CompressJobFactory(compressor, videoMetadata, quality, outputName))
        val saved = rv.l_2(compressed, FileCompressionMapper(compressor, quality, outputName))
        val uploaded = rv.l_2(saved, SwitchMapper(4, CompressFileMapper(compressor)))
        return rv.l_2(uploaded, CompressedPathMapper(compressor, quality, outputName))
    }
}
