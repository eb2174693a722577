/*
 * Copies samples[0] and samples[1] to outputs 0 and 1 and again to 3 and 4; output 2 and others
 * get 0.
 */
package app.sample

class PairSampleSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = when (index) {
        0 ->
            samples[0]

        1 ->
            samples[1]

        3 ->
            samples[0]

        4 ->
            samples[1]

        else -> 0
    }
}
