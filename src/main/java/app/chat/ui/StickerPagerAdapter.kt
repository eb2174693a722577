/*
 * Pager adapter with one page per sticker pack in the list. Each page is a new StickerFragment
 * whose arguments carry the pack's id and pagerId as its channel id.
 */
package app.chat.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.sticker3.StickerPack

class StickerPagerAdapter(val pagerId: Int, private val stickerPackInfos: List<StickerPack>, manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
    fun getStickerPackInfos(): List<StickerPack> {
        return stickerPackInfos
    }

    /**
     * Filled in by getItem when the pager builds a page, so an index is absent until then, and an
     * entry is replaced if its page is rebuilt.
     */
    val fragmentsByIndex = HashMap<Int, StickerFragment>()
    override fun getCount(): Int {
        return stickerPackInfos.size
    }

    /** The page of pack [position]: a StickerFragment for that pack in this channel, kept by index. */
    override fun getItem(position: Int): androidx.fragment.app.Fragment = StickerFragment().also {
        it.arguments = android.os.Bundle().apply {
            putInt(StickerFragment.PACKAGE_ID, stickerPackInfos[position].id)
            putInt(StickerFragment.CHANNEL_ID, pagerId)
        }
        fragmentsByIndex[position] = it
    }
}
