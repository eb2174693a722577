/*
 * Ignores the output index and folds all samples left to right through SampleMixer.average; an
 * empty array throws.
 */
package app.sample

import audio.SampleMixer

class ReduceSamplesSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short {
        if (samples.isEmpty()) {
            throw UnsupportedOperationException("Empty array can't be reduced.")
        }

        var accumulator = samples[0]

        // For [a, b] the result is average(a, b); for one sample the loop does not run.
        for (index in 1..samples.lastIndex) {
            val value = samples[index]
            accumulator = SampleMixer.average(accumulator, value, 0.0f).toShort()
        }

        return accumulator
    }
}
