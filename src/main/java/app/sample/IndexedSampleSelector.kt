/*
 * Returns the sample at the requested output index; an index outside the array throws.
 */
package app.sample

class IndexedSampleSelector(private val samples: ShortArray) : (Int) -> Short {

    override operator fun invoke(index: Int): Short = samples[index]
}
