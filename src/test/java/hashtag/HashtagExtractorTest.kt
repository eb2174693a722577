/*
 * Checks that extractHashTags keeps only the entries whose tag appears as "#tag" in the text
 * ("tea" without "#" is dropped) and gives an empty map for null tags.
 */
package hashtag

import org.junit.Assert.assertEquals
import org.junit.Test

class HashtagExtractorTest {

    @Test
    fun onlyTagsWrittenInTheTextAreKept() {
        val tags = mapOf("1" to "coffee", "2" to "tea", "3" to "home")
        assertEquals(mapOf("1" to "coffee", "3" to "home"), "Good #coffee at #home, no tea".extractHashTags(tags))
        assertEquals(emptyMap<String, String>(), "#coffee".extractHashTags(null))
    }
}
