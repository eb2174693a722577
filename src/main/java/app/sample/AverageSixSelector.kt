/*
 * Builds outputs from four samples by pairing samples[0] with samples[2] and samples[1] with
 * samples[3]; indices above 2 give 0.
 */
package app.sample

import audio.SampleMixer

class AverageSixSelector(private val samples: ShortArray) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0 ->
            SampleMixer.average(samples[0], samples[2], 0.0f).toShort()

        1 ->
            SampleMixer.average(samples[1], samples[3], 0.0f).toShort()

        // Output 2 passes the results of outputs 0 and 1 through SampleMixer.average again, each
        // truncated to Short first.
        2 ->
            SampleMixer.average(
                SampleMixer.average(samples[0], samples[2], 0.0f).toShort(),
                SampleMixer.average(samples[1], samples[3], 0.0f).toShort(),
                0.0f
            ).toShort()

        else -> 0
    }
}
