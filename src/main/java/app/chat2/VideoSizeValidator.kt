/*
 * Checks video metadata. A missing duration fails as damaged, and the rate defaults to and is
 * capped at 1328000. The estimated size is logged, and an estimate over the limit fails. Otherwise
 * it returns the duration in whole seconds and the rate.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.InvalidVideoDurationException
import id.co.velrotro.domain.model.exception.VideoDamagedException

internal class VideoSizeValidator(
    private val videoUseCase: FileDownloadUseCase
) : (Pair<Int?, Int?>) -> Pair<Int, Int> {
    override fun invoke(mediaMetaData: Pair<Int?, Int?>): Pair<Int, Int> {
        val (duration, frameRate) = mediaMetaData
        if (duration == null) {
            throw VideoDamagedException()
        }

        // bits per second, capped
        val updatedFrameRate = if (frameRate == null) {
            1328000
        } else if (frameRate > 1328000) {
            1328000
        } else {
            frameRate
        }
        // Seconds are truncated first: 10500 ms at 1328000 gives 10 * 1328000 / 8 = 1660000 bytes,
        // well under the limit.
        val fileSizeInByte = duration / 1000 * updatedFrameRate.toLong() / 8
        videoUseCase.logRepository.logEvent("calculate file size is ${fileSizeInByte / 1024f / 1024f}MB")
        // 40 MB limit
        if (fileSizeInByte > 41943040) {
            throw InvalidVideoDurationException()
        }
        val mDuration = duration / 1000
        return Pair(mDuration, updatedFrameRate)
    }
}
