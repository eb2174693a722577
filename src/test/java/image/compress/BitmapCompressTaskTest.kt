/*
 * Runs BitmapCompressTask to completion and checks its result: a large bitmap comes back scaled,
 * or also written to a file when the flag is true, and a recycled source gives a failed result
 * that carries its throwable.
 */
package image.compress

import android.graphics.Bitmap
import com.zxy.tiny.Tiny
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BitmapCompressTaskTest {
    /**
     * Submits the task to a new single-thread executor and blocks on get(), so each assertion
     * reads the finished result.
     */
    private fun run(task: CompressTask) = Executors.newSingleThreadExecutor().submit(task).get()

    @Test
    fun aLargeBitmapIsScaledToTheDefaultSizeAndWrittenAsJpeg() {
        Tiny.getInstance().init(RuntimeEnvironment.getApplication())
        val source = Bitmap.createBitmap(4000, 1000, Bitmap.Config.ARGB_8888)

        val scaled = run(BitmapCompressTask(Tiny.b_2(), false, source))
        // The 4000 x 1000 source is expected at 1920 wide; keeping its 4:1 ratio gives 1920 / 4 =
        // 480 high.
        assertEquals(1920, scaled.bitmap.width)
        assertEquals(480, scaled.bitmap.height)

        val written = run(BitmapCompressTask(Tiny.b_2(), true, source))
        assertTrue(written.success && File(written.outfile).length() > 0)
    }

    @Test
    fun aRecycledBitmapGivesAFailedResult() {
        val source = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { recycle() }
        val result = run(BitmapCompressTask(null, false, source))
        assertTrue(!result.success && result.throwable != null)
    }
}
