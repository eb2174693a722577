/*
 * Handles clicks from the chat screen's input area, with kind choosing the action. Kind 0 logs an
 * add-sticker event and opens the sticker pack list for a result. Kind 1 logs a send-text event
 * and calls checkBlocked with a MessageTextExtractor. Kind 2 tracks the contact button and calls
 * checkBlocked with an OpenShareContactAction. Both logged events take their parameters from the
 * room that the activity's tracker finds for the current channel.
 */
package app.chat.ui

import android.content.Intent
import androidx.appcompat.widget.PopupMenu
import app.analytics2.ChatInfoTracker
import app.analytics2.EventSection
import app.callback.CallbackDispatcher4
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity

class ChatMenuClickListener(
    val activity: ChatActivity,
    val kind: Int,
) : hv.e_2<Any> {
    override fun accept(o: Any) {
        // Any kind other than 0, 1 or 2, for example 3 or -1, falls through to the popup menu
        // branch.
        when (kind) {
            0 -> activity.run {
                val tracker = screenTracker
                // A null sticker pack list counts as 0. With three packs loaded, count_of_stickers
                // is 3.
                val stickerPacks = mainViewModel.stickerPacksLive.value as List<*>?
                val stickerCount = stickerPacks?.size ?: 0
                val room = tracker.findChatRoom(chatRoomInfo.channelId)
                val params = LinkedHashMap<String, Any?>()
                // Each room key is added only when its source exists. With no room, neither
                // chat_room_type nor the contact flags are sent. A room with a null roomType still
                // gets the contact flags if it has a contact.
                if (room != null) {
                    val roomType = room.roomType
                    if (roomType != null) {
                        params["chat_room_type"] = ChatInfoTracker.chatRoomTypeName(roomType)
                    }
                }
                if (room != null) {
                    val contact = room.getContact()
                    if (contact != null) {
                        params["is_official_account"] = contact.isOfficialAccount()
                        params["is_friend"] = contact.isFriend()
                    }
                }
                params["count_of_stickers"] = stickerCount
                tracker.analytics.logEvent("Chat_Room_clickAddSticker", params)
                // latest is null when the live data holds no value, and it goes into the intent as
                // it is.
                val latest = mainViewModel.latestStickerPackIdLive.value as Int?
                val entrance = EventSection.CHAT
                val intent = Intent(this, DradeLorActivity::class.java)
                intent.putExtra("entrance", entrance)
                intent.putExtra("key_latest_sticker_package_id", latest)
                startActivityForResult(intent, 1004)
            }
            1 -> activity.run {
                // isFirstLoad is set to false before logging and before checkBlocked is called.
                mainViewModel.isFirstLoad = false
                val tracker = screenTracker
                val room = tracker.findChatRoom(chatRoomInfo.channelId)
                val params = LinkedHashMap<String, Any?>()
                if (room != null) {
                    val roomType = room.roomType
                    if (roomType != null) {
                        params["chat_room_type"] = ChatInfoTracker.chatRoomTypeName(roomType)
                    }
                }
                if (room != null) {
                    val contact = room.getContact()
                    if (contact != null) {
                        params["is_official_account"] = contact.isOfficialAccount()
                        params["is_friend"] = contact.isFriend()
                    }
                }
                // This uses the same room keys as kind 0 but has no sticker count, so the map is
                // empty when no room is found.
                tracker.analytics.logEvent("Chat_Room_clickSendTextButton", params)
                mainViewModel.checkBlocked(chatRoomInfo.channelId, MessageTextExtractor(activity))
            }
            2 -> activity.run {
                analyticsManager.events.tracker.track("chats_room_btn_Contact")
                mainViewModel.checkBlocked(chatRoomInfo.channelId, OpenShareContactAction(activity))
            }
            else -> activity.run {
                val anchor = binding.fileButton
                val popup = PopupMenu(activity, anchor)
                popup.menuInflater.inflate(R.menu.menu_video_call, popup.menu)
                popup.setOnMenuItemClickListener(CallbackDispatcher4(19, activity))
                popup.show()
            }
        }
    }
}
