/*
 * Reduces a frame to one value by mixing sample 0 with sample 1, that result with sample 2, and so
 * on to the last; the index is never read.
 */
package app.sample

import audio.SampleMixer

class SixChannelSelector1(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Index is ignored: every output is the fold of all six samples.
     */
    override operator fun invoke(index: Int): Short = fold()

    private fun mix(a: Short, b: Short): Short = SampleMixer.average(a, b, 0.0f).toShort()

    private fun fold(): Short {
        if (samples.isEmpty()) {
            throw UnsupportedOperationException("Empty array can't be reduced.")
        }
        var accumulator = samples[0]
        for (i in 1..samples.lastIndex) {
            accumulator = mix(accumulator, samples[i])
        }
        return accumulator
    }
}
