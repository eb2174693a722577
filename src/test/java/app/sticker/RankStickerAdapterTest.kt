/*
 * RankStickerAdapter shows a StickerPack's name in the row's text view. Tapping the row passes the
 * pack's id, here 42, to onItemClick.
 */
package app.sticker

import android.widget.FrameLayout
import android.widget.TextView
import app.model.DownloadState
import app.sticker.adapter.RankStickerAdapter
import app.sticker3.StickerPack
import id.co.velrotro.app.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RankStickerAdapterTest {
    @Test
    fun aRankRowShowsItsPackAndReportsItsIdWhenTapped() {
        val pack = StickerPack(42, "Cats", "", "", "", 0, "", "Ann", false, Date(), emptyList(), null, DownloadState.DownloadStateNone, null)
        val adapter = RankStickerAdapter(listOf(pack))
        // -1 shows that no tap has arrived yet.
        var tapped = -1
        adapter.onItemClick = { tapped = it }
        // The holder is created with a plain FrameLayout parent, and position 0 is bound before
        // the row is read or clicked.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Cats", holder.itemView.findViewById<TextView>(R.id.text)!!.text.toString())
        holder.itemView.performClick()
        assertEquals(42, tapped)
    }
}
