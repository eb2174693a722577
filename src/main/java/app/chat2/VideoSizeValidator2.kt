/*
 * Estimates a video's size from its duration and bitrate and logs the estimate. It rejects a
 * missing duration or an estimate over 40 MB.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.InvalidVideoDurationException
import id.co.velrotro.domain.model.exception.VideoDamagedException

class VideoSizeValidator2(private val options: UseCaseDependencies) : (Pair<Int?, Int?>) -> Unit {

    override fun invoke(metadata: Pair<Int?, Int?>) {
        val (duration, rawBitrate) = metadata
        duration ?: throw VideoDamagedException()

        // A null bitrate and any value above 1,328,000 both become 1,328,000.
        val bitrate = rawBitrate?.takeIf { it <= 1_328_000 } ?: 1_328_000
        // toLong keeps the product from overflowing Int. For example, duration 253000 with no
        // bitrate gives 1,328,000 × 253 / 8 = 41,998,000 bytes, above 41,943,040, so the check
        // throws.
        val fileSize = bitrate.toLong() * (duration / 1000) / 8
        options.logRepository.logEvent("calculate file size is ${fileSize / 1024f / 1024f}MB")

        if (fileSize > 40 * 1024 * 1024) throw InvalidVideoDurationException()
    }
}
