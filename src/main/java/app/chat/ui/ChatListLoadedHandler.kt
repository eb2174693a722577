/*
 * Rebuilds the sticker pager and tabs from a loaded list of packs. The first pack's id becomes the
 * selected tab, and the pager gets a new adapter and a single fresh tab listener.
 */
package app.chat.ui

import app.sticker3.StickerPack
import id.co.velrotro.app.page.chat.view.ChatActivity

class ChatListLoadedHandler(private val activity: ChatActivity) : (List<StickerPack>) -> Unit {
    override fun invoke(stickers: List<StickerPack>) {
        if (stickers.isNotEmpty()) {
            activity.mainViewModel.selectedStickerTab.value = stickers.first().id
        }
        // Read before the new adapter is assigned, because after that assignment the adapter is
        // never null.
        val isFirstLoad = activity.binding.pager.adapter == null
        activity.binding.pager.adapter =
            StickerPagerAdapter(
                pagerId = activity.chatRoomInfo.channelId, stickerPackInfos = stickers, manager = activity.supportFragmentManager
            )

        // Cleared first so that repeated loads do not stack listeners.
        activity.binding.tabLayout.clearOnTabSelectedListeners()
        activity.binding.tabLayout.addOnTabSelectedListener(
            ChatTabSelectedListener(
                tabs = stickers, activity = activity, pager = activity.binding.pager
            )
        )
        activity.binding.tabLayout.setupWithViewPager(activity.binding.pager)

        activity.updateStickerTabs(stickers)

        if (isFirstLoad) {
            val channelId = activity.chatRoomInfo.channelId
            // On the first load only, this channel's stored tab is written to chatRoomCount.
            val lastTab = activity.mainViewModel.stickerTabStore.preferences.getSelectedTab(channelId)
            activity.mainViewModel.chatRoomCount.value = lastTab
        }
    }
}
