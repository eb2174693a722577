/*
 * Exercises link extraction in LinkPreviewParser and the target size from
 * ImageCompressor.scaledSize.
 */
package app.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkAndImageSizeTest {

    @Test
    fun linksOfATextAreFoundOnceEachWithAScheme() {
        val parser = LinkPreviewParser()
        val links = parser.getAllROApps("see example.com/a and https://shop.example.org/x?y=1, then example.com/a")
        assertEquals(listOf("example.com/a", "https://shop.example.org/x?y=1", "example.com/a"), links)
        assertEquals(listOf("http://example.com/a", "https://shop.example.org/x?y=1"), parser.getRelevantUserList(links))
    }

    @Test
    fun imagesAreScaledDownToTheLongestSideButNeverUp() {
        // The longer side is brought down to 1280 with the ratio kept: 3840x2160 gives 1280x720
        // and 1000x2000 gives 640x1280. 800x600 is already smaller and stays.
        assertEquals(Pair(1280, 720), ImageCompressor.scaledSize(3840, 2160))
        assertEquals(Pair(640, 1280), ImageCompressor.scaledSize(1000, 2000))
        assertEquals(Pair(800, 600), ImageCompressor.scaledSize(800, 600))
    }
}
