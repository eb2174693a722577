package app.chat.ui

import androidx.recyclerview.selection.ItemKeyProvider

import app.model.ChannelDetail
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

/**
 * Selection key provider for request messages: maps adapter positions to
 * channel id strings and back.
 */
internal class RequestMessagesKeyProvider(
    private val activity: RequestMessagesActivity,
) : ItemKeyProvider<String>() {

    override fun getKey(position: Int): String {
        // Keys are channel ids as strings; every item must be a ChannelDetail, or the cast throws.
        return activity.adapter.currentList[position].let { (it as ChannelDetail).channelId.toString() }
    }

    override fun getPosition(key: String): Int {
        for ((index, item) in activity.adapter.currentList.withIndex()) {
            if ((item as ChannelDetail).channelId.toString() == key) return index
        }
        // -1 means no item in the adapter has this key.
        return -1
    }
}
