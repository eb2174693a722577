/*
 * Writes the given channel request's name into the binding's roomTitle view, so it must run on the
 * main thread.
 */
package app.chat.searchdetail

import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity

class RoomTitleObserver(private val activity: SearchChatDetailActivity) : Function1<CreateChannelRequest2, Unit> {
    override fun invoke(chatRoom: CreateChannelRequest2) {
        activity.binding.roomTitle.text = chatRoom.name
    }
}
