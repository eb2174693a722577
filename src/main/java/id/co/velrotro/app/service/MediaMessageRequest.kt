/*
 * A parcelable request to send media messages, carrying a channel id and its client message ids.
 */
package id.co.velrotro.app.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaMessageRequest : Parcelable {

    @Parcelize
    data class SendMediaMessage(
        val channelId: Int,
        val clientMessageIds: List<String>
    ) : MediaMessageRequest()

}
