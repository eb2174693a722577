/*
 * In a two-operation render chain, rendering the last operation makes it request an image from its
 * source. The source draws one at the request's size, and the result comes back in the GlTexture
 * state with a bitmap of the source's pixels. The file also covers request sizing, the memory
 * figure, repeat renders, and an empty pooled result.
 */
package app.request

import android.graphics.Bitmap
import android.graphics.Color
import imaging.BitmapImage
import ly.img.android.lannovo.backend.operator.calls.RoxOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderChainTest {

    /** Gives a red image of the requested size. */
    class Source : RoxOperation() {
        override fun getEstimatedMemoryConsumptionFactor() = 1f
        override fun setup() = Unit
        override fun doOperation(requested: RequestInfo, target: ResultTarget) {
            val bitmap = Bitmap.createBitmap(requested.width, requested.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.RED)
            target.withImage(BitmapImage().also { it.bitmap = bitmap })
        }
    }

    /** Passes its source on as its result. */
    class Pass : RoxOperation() {
        var runs = 0
        override fun getEstimatedMemoryConsumptionFactor() = 2.5f
        override fun setup() = Unit
        /**
         * Each run asks the source with a copy of its own request and passes that image on
         * unchanged. runs counts how often this happens.
         */
        override fun doOperation(requested: RequestInfo, target: ResultTarget) {
            runs++
            target.withImage(requestSourceAnswer(Request.obtain(requested)).image)
        }
    }

    @Test
    fun theLastOperationPullsItsSourceThroughTheChain() {
        val source = Source()
        val pass = Pass()
        // Linking source to pass makes source the operation that pass pulls from.
        source.nextOperation = pass

        // Width and height are the region's size divided by scale: 200x100 at scale 2 gives
        // 100x50.
        val request = Request.obtain().withRegion(geometry.CropRect.obtain(0f, 0f, 200f, 100f))
        request.scale = 2f
        assertEquals(100, request.width)
        assertEquals(50, request.height)

        val result = pass.render(request).asResult()
        assertEquals(ResultSource.ResultState.GlTexture, result.state)
        assertEquals(Color.RED, result.bitmap.getPixel(10, 10))
        assertEquals(100, result.bitmap.width)
        assertEquals(2.5f, pass.getNecessaryMemory())
        // Nothing can be cached while the first operation re-renders on every request.
        pass.render(request)
        assertEquals(2, pass.runs)
        assertTrue(pass.isDirtyFor(request))
    }

    @Test(expected = RuntimeException::class)
    fun anEmptyResultHasNoImage() {
        // A freshly obtained result holds no image, so reading it throws.
        PooledResult.obtain().image
    }
}
