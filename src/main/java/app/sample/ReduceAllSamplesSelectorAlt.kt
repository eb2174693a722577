/*
 * Returns the same folded value for every output index: samples[0] combined with each later sample
 * in order through SampleMixer.average.
 */
package app.sample

import audio.SampleMixer

class ReduceAllSamplesSelectorAlt(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short {
        if (samples.isEmpty()) {
            throw UnsupportedOperationException("Empty array can't be reduced.")
        }

        var accumulator = samples[0]

        // For [a, b, c] the result is average(average(a, b), c), each step truncated to Short.
        for (i in 1..samples.lastIndex) {
            accumulator = SampleMixer.average(accumulator, samples[i], 0.0f).toShort()
        }

        return accumulator
    }
}
