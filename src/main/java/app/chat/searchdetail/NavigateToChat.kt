/*
 * Starts ChatActivity for the room held in chatRoomInfo, putting the pair's first element under
 * "key_message" and the search keyword under "key_outer_keyword". While chatRoomInfo has no value,
 * nothing is started.
 */
package app.chat.searchdetail

import android.content.Intent
import app.model.Message2
import id.co.velrotro.app.extension.toJson
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity

class NavigateToChat(private val activity: SearchChatDetailActivity, private val keyword: String) :
    Function1<Pair<Message2, *>, Unit> {
    override fun invoke(messageMap: Pair<Message2, *>) {
        val message = messageMap.first
        activity.mainViewModel.chatRoomInfo.value?.let { room ->
            val intent = ChatActivity.createIntent(activity, room).also {
                it.putExtra("key_message", message)
                it.putExtra("key_outer_keyword", keyword)
            }
            activity.startActivity(intent)
        }
    }
}
