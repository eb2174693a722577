/*
 * Holds the full form of an announcement, with content in place of shortContent, and maps it to
 * the same AnnounceNotification model as the summary form.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.parse
import app.model.AnnounceNotification
import json.JsonKey

class ApiAnnounceNotificationDetail(
    @JsonKey("id") val id: Int,
    @JsonKey("title") val title: String,
    @JsonKey("content") val content: String,
    @JsonKey("publish_at") val publishAt: String,
    @JsonKey("notify_type") val notifyType: Int,
) {
    /**
     * shortContent stays empty here, so a model built from this class carries only the full
     * content; publishAt is parsed from text as in the summary mapper.
     */
    fun toAnnounceNotification() = AnnounceNotification(
        id = id,
        title = title,
        shortContent = "",
        content = content,
        publishAt = publishAt.parse(),
        notifyType = notifyType
    )
}
