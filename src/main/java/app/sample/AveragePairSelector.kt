/*
 * Maps output 0 to samples[0] and output 1 to samples[1], each passed through SampleMixer.average
 * with the shared samples[2]; other outputs give 0.
 */
package app.sample

import audio.SampleMixer

class AveragePairSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0 ->
            SampleMixer.average(samples[0], samples[2], 0.0f).toShort()

        1 ->
            SampleMixer.average(samples[1], samples[2], 0.0f).toShort()

        else -> 0
    }
}
