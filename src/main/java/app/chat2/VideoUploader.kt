/*
 * Rejects damaged or oversized videos, then uploads the file with a capped bitrate and chains an
 * export and a duration mapping onto that upload.
 */
package app.chat2

import app.model.VideoSize
import id.co.velrotro.domain.model.exception.InvalidVideoDurationException
import id.co.velrotro.domain.model.exception.VideoDamagedException
import java.io.File
import java.util.UUID

internal class VideoUploader(private val chatRoom: ShareUseCase, private val filePath: String): (Pair<*, *>) -> Any {
	override fun invoke(t: Pair<*, *>): Any {
		// The pair holds a VideoSize and a nested pair of duration in milliseconds and maximum
		// bitrate; values of the wrong type throw ClassCastException.
		val (videoSize, pair) = t
		val videoSizeDetail = videoSize as VideoSize
		val (durationValue, bitrateValue) = pair as Pair<*, *>
		val duration = durationValue as Int?
		val maxBitrate = bitrateValue as Int?
		if (duration == null) {
			throw VideoDamagedException()
		}
		val threshold = 1328000
		// A null bitrate, or any bitrate above 1328000, becomes 1328000.
		val fullBitrate =
			if (maxBitrate != null && maxBitrate <= threshold) maxBitrate else threshold
		// Estimated size in bytes: seconds * bits per second / 8
		val fileSize = duration / 1000L * fullBitrate / 8
		chatRoom.logRepository.logEvent("calculate file size is ${fileSize.toFloat() / 1024F / 1024F}MB")
		// The limit is 41943040 bytes. At 1328000, a 252-second video estimates 41832000 bytes and
		// passes, while a 253-second video estimates 41998000 bytes and throws; the milliseconds
		// are truncated to whole seconds.
		if (fileSize > 20971520 * 2)
			throw InvalidVideoDurationException()
		val upload = chatRoom.videoRepository.uploadMedia(
			file = File(filePath),
			videoSize = VideoSize(videoSizeDetail.width, videoSizeDetail.height),
			uuid = UUID.randomUUID()
				.toString(),
			bitrate = app.model.VideoCompressConfig(fullBitrate)
		)
		val exported = rv.l_2(upload, SuccessCallback(1, FileExporter(chatRoom)))
		return rv.s_2(exported, ConvertFunction(12, VideoDurationMapper(videoSizeDetail)))
	}
}
