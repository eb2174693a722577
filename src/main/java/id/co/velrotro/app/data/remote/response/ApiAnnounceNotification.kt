/*
 * Holds the summary form of an announcement from a list response and maps it to
 * AnnounceNotification, which it shares with the detail form.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.parse
import app.model.AnnounceNotification
import json.JsonKey

class ApiAnnounceNotification(
    @JsonKey("id") val id: Int,
    @JsonKey("title") val title: String,
    @JsonKey("short_content") val shortContent: String,
    @JsonKey("publish_at") val publishAt: String,
    @JsonKey("notify_type") val notifyType: Int,
) {
    /**
     * content is set to an empty string because this payload has no content field; the detail
     * mapper does the reverse and leaves shortContent empty.
     */
    fun toAnnounceNotification() = AnnounceNotification(
        id = id,
        title = title,
        shortContent = shortContent,
        content = "",
        publishAt = publishAt.parse(),
        notifyType = notifyType
    )
}
