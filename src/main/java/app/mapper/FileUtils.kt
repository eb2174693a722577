package app.mapper

import android.media.MediaMetadataRetriever

object FileUtils {
    /**
     * The duration (ms) and bitrate (bits per second) of the video at [filePath], read from its
     * metadata; each is null when the file does not carry it (a damaged video has no duration).
     */
    fun deleteFile(filePath: String): Pair<Int?, Int?> {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
            val bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull()
            return duration to bitrate
        } catch (e: RuntimeException) {
            return null to null
        } finally {
            retriever.release()
        }
    }
}
