/*
 * Outputs 0 to 2 copy samples directly, output 3 folds every sample left to right through
 * SampleMixer.average, outputs 4 to 6 repeat samples 0 to 2, and others give 0.
 */
package app.sample

import audio.SampleMixer

class SixSampleSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0, 1, 2 ->
            samples[index]

        // The fold needs a first element to seed it, so an empty array throws here.
        3 -> {
            if (samples.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            var accumulator = samples[0]

            // For [a, b, c] output 3 is average(average(a, b), c).
            for (i in 1..samples.lastIndex) {
                accumulator = SampleMixer.average(accumulator, samples[i], 0.0f).toShort()
            }

            accumulator
        }

        4 ->
            samples[0]

        5 ->
            samples[1]

        6 ->
            samples[2]

        else -> 0
    }
}
