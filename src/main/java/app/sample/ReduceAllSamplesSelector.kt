/*
 * Ignores the output index and returns one value folded from every sample, left to right, through
 * SampleMixer.average, truncating to Short after each step.
 */
package app.sample

import audio.SampleMixer

class ReduceAllSamplesSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short =
        when {
            // The fold is seeded with the first element, so an empty array has nothing to start
            // from and throws.
            samples.isEmpty() -> {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            else -> {
                var accumulator = samples[0]

                // A single sample leaves this range empty and is returned unchanged.
                for (index in 1..samples.lastIndex) {
                    val value = samples[index]
                    accumulator = SampleMixer.average(accumulator, value, 0.0f).toShort()
                }

                accumulator
            }
        }

}
