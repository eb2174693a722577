/*
 * Checks that VideoSource.create turns a composition URI into a source whose format info takes its
 * width and height from the query, and that the query must give the frame rate.
 */
package ly.img.android.lannovo.backend.decoder

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoSourceTest {

    @Test
    fun compositionUriGivesAnEmptySourceOfThatFormat() {
        val source = VideoSource.create(Uri.parse("vesdk://composition_video?width=640&height=360&fps=30"))
        val info = source.fetchFormatInfo()!!
        assertEquals(640, info.width)
        assertEquals(360, info.height)
        // The source returns its URI with the scheme upper-cased, so the comparison uses the VESDK
        // form.
        assertEquals(Uri.parse("VESDK://composition_video?width=640&height=360&fps=30"), source.getSourceAsUri())
    }

    @Test(expected = RuntimeException::class)
    fun compositionUriNeedsItsFrameRate() {
        // Without fps in the query, create throws.
        VideoSource.create(Uri.parse("VESDK://composition_video?width=640&height=360"))
    }
}
