/*
 * Outputs 0 and 1 copy their sample, 2, 3 and 6 share one left fold of all samples, 4 and 5 repeat
 * samples[0] and samples[1], and others give 0.
 */
package app.sample

import audio.SampleMixer

class MultiIndexSampleSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0, 1 ->
            samples[index]

        2, 3, 6 -> {
            if (samples.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            var accumulator = samples[0]

            // With one sample the range 1..0 is empty and samples[0] comes back; with [a, b, c]
            // the result is average(average(a, b), c).
            for (i in 1..samples.lastIndex) {
                accumulator = SampleMixer.average(accumulator, samples[i], 0.0f).toShort()
            }

            accumulator
        }

        4 ->
            samples[0]

        5 ->
            samples[1]

        else -> 0
    }
}
