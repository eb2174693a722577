/*
 * StickerPackMapper turns packs into list rows, and StickerPackDiffCallback matches rows.
 * withMinDelay holds back a fast Single until a minimum time has passed.
 */
package app.sticker

import app.ext.withMinDelay
import app.model.DownloadState
import app.sticker.list.StickerPackDiffCallback
import app.sticker2.StickerPackMapper
import app.sticker3.Sticker
import app.sticker3.StickerPack
import app.sticker3.StickerType
import id.co.velrotro.app.widget.model.AddPackItem
import id.co.velrotro.app.widget.model.StickerListItem
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.Date
import java.util.Vector
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StickerPacksTest {
    private fun pack(id: Int, name: String) = StickerPack(
        id, name, "desc", "icon", "tab", 1, "1 MB", "Ann", false, Date(),
        listOf(Sticker(7, "url", 64, 64, 0, StickerType.Standard)), null, DownloadState.DownloadStateNone, 3
    )

    @Test
    fun aListRowKeepsThePackItWasMadeFrom() {
        val source = pack(1, "Cats")
        // Each pack becomes one row that copies name and userStickerPackId and keeps the pack
        // object itself.
        val row = StickerPackMapper(listOf(source)).single()
        assertEquals("Cats", row.name)
        assertEquals(3, row.userStickerPackId)
        assertSame(source, row.stickerPack)
    }

    @Test
    fun rowsMatchByPackIdAndLoadingRowsNeverMatch() {
        // Each list ends with an AddPackItem after the mapped row, so index 1 compares two of
        // those.
        val old = Vector<StickerListItem>(StickerPackMapper(listOf(pack(1, "Cats"))) + AddPackItem())
        val new = Vector<StickerListItem>(StickerPackMapper(listOf(pack(1, "Dogs"))) + AddPackItem())
        val diff = StickerPackDiffCallback(old, new)
        // The same pack id under a new name is the same item with changed contents. Two
        // AddPackItem rows are never the same item.
        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(0, 0))
        assertFalse(diff.areItemsTheSame(1, 1))
    }

    @Test
    fun aFastAnswerWaitsForTheMinimumDelay() {
        val clock = TestScheduler()
        // withMinDelay's timing runs on the computation scheduler, so swapping in a TestScheduler
        // lets the test move time by hand. The reset in finally restores the default for later
        // tests.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val observer = Single.just(5).withMinDelay(1000L).test()
            // The value is held at 999 ms and arrives at 1000 ms, even though Single.just is ready
            // at once.
            clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
            observer.assertNoValues()
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
            observer.assertValue(5)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
