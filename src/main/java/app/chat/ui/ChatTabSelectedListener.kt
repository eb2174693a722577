/*
 * Records a sticker tab choice. The tab's Int tag is saved both as the last tab and as this
 * channel's tab, then set as selectedStickerTab, and the tabs are redrawn.
 */
package app.chat.ui

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.sticker3.StickerPack
import id.co.velrotro.app.page.chat.view.ChatActivity

class ChatTabSelectedListener(private val activity: ChatActivity, private val tabs: List<StickerPack>, pager: ViewPager) : TabLayout.ViewPagerOnTabSelectedListener(pager) {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs without an Int tag are ignored. super is not called, so this listener does not move
        // the pager.
        val position = tab.tag as? Int

        if (position != null) {
            with(activity.mainViewModel) {
                val channelId = activity.chatRoomInfo.channelId
                stickerTabStore.preferences.setLastSelectedTab(position)
                stickerTabStore.preferences.setSelectedTab(channelId, position)
                selectedStickerTab.value = position
            }
            activity.updateStickerTabs(tabs)
        }
    }
}
