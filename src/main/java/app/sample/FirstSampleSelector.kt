/*
 * Returns samples[0] for every output index; the index is never read.
 */
package app.sample

class FirstSampleSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = samples[0]
}
