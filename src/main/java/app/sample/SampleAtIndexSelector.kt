/*
 * Outputs 0 to 5 read the sample at the same index directly; output 6 is gated on the channel
 * count, and higher indices give 0.
 */
package app.sample

class SampleAtIndexSelector(
    private val samples: ShortArray,
    private val channels: Int,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0 ->
            samples[0]

        1 ->
            samples[1]

        2 ->
            samples[2]

        3 ->
            samples[3]

        4 ->
            samples[4]

        5 ->
            samples[5]

        // With channels below 7, output 6 yields 0 without touching samples[6].
        6 ->
            if (channels >= 7) samples[6] else 0

        else -> 0
    }
}
