package app.chat.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.h0_2
import app.sticker3.StickerPack

class StickerPagerAdapter(val pagerId: Int, private val stickerPackInfos: List<StickerPack>, manager: FragmentManager) : h0_2(manager) {
    fun getStickerPackInfos(): List<StickerPack> {
        return stickerPackInfos
    }

    /**
     * Starts empty, so lookups can return null and callers must check.
     */
    val fragmentsByIndex = HashMap<Int, StickerFragment>()
    override fun c(): Int {
        return stickerPackInfos.size
    }
}
