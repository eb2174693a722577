/*
 * Opens the caption editor for the picked media together with the room's channel id and expects
 * its result under request code 1010; an empty list opens nothing.
 */
package app.chat.ui

import android.content.Intent
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import java.util.ArrayList

class OpenEditCaptionAction(private val activity: ChatActivity) : (List<*>) -> Unit {

    override fun invoke(mediaDataList: List<*>) {
        if (mediaDataList.isNotEmpty()) {
            val channelId = activity.chatRoomInfo.channelId
            val intent = Intent(activity, EditCaptionActivity::class.java)
            // Copied into an ArrayList so the Serializable overload of putExtra applies, which a
            // plain List does not match.
            intent.putExtra("key_media_data_list", ArrayList(mediaDataList))
            intent.putExtra("key_channel_id", channelId)
            activity.startActivityForResult(intent, 1010)
        }
    }
}
