/*
 * Outputs 0 and 1 copy the matching sample, output 2 folds every sample left to right through
 * SampleMixer.average, and any other index gives 0.
 */
package app.sample

import audio.SampleMixer

class ReduceOrPairSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0, 1 ->
            samples[index]

        2 -> {
            if (samples.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            var accumulator = samples[0]

            // A single sample leaves the loop empty, so output 2 then equals samples[0].
            for (i in 1..samples.lastIndex) {
                accumulator = SampleMixer.average(accumulator, samples[i], 0.0f).toShort()
            }

            accumulator
        }

        else -> 0
    }
}
