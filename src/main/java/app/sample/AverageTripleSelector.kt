/*
 * Outputs 0 and 1 mix samples[0] and samples[1] with the shared samples[2]; outputs 3 and 4 copy
 * samples[0] and samples[1]; index 2 and others give 0.
 */
package app.sample

import audio.SampleMixer

class AverageTripleSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {

        0 ->
            SampleMixer.average(samples[0], samples[2], 0.0f).toShort()

        1 ->
            SampleMixer.average(samples[1], samples[2], 0.0f).toShort()

        3 ->
            samples[0]

        4 ->
            samples[1]

        else -> 0
    }
}
