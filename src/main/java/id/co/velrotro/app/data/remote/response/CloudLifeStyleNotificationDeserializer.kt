/*
 * Builds a CloudLifeStyleNotification from a Gson JsonElement by reading each key by hand. This
 * lets the media value, sent as a JSON-encoded string, be parsed separately into ApiMedia and then
 * turned into MediaInfo.
 */
package id.co.velrotro.app.data.remote.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import id.co.velrotro.app.data.remote.response.lifestyle.ApiMedia
import id.co.velrotro.app.extension.fromJson
import app.lifestyle.MediaInfo
import java.lang.reflect.Type

class CloudLifeStyleNotificationDeserializer : JsonDeserializer<CloudLifeStyleNotification> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CloudLifeStyleNotification {
        // asJsonObject throws if the payload is not a JSON object.
        val jsonObject = json.asJsonObject

        // Extract required fields
        val pushType = jsonObject.get("push_type").asString
        // A missing key makes get return null and the call throw NullPointerException, and a JSON
        // null makes asString or asInt throw, so the whole push fails to parse.
        val postId = jsonObject.get("post_id").asInt
        val avatarUrl = jsonObject.get("avatar_url").asString
        val nickname = jsonObject.get("nickname").asString
        val createdAt = jsonObject.get("created_at").asString
        val message = jsonObject.get("message").asString

        // The like and comment ids are required as well and are read as Long to match the field
        // types.
        val getPostLikeId = jsonObject.get("post_like_id").asLong
        val getPostCommentId = jsonObject.get("post_comment_id").asLong

        // "media" holds the media object as a JSON string
        val mediaJsonString = jsonObject.get("media")?.takeUnless { it.isJsonNull }?.asString
        // An absent key, a JSON null or an empty string all yield null media.
        val media = if (mediaJsonString.isNullOrEmpty()) {
            null
        } else {
            val _media = ApiMedia::class.java.fromJson(mediaJsonString) as ApiMedia
            // isMulti is always false here, since a single ApiMedia is read.
            MediaInfo(
                url = _media.url,
                type = _media.type,
                thumbnail = _media.thumbnail,
                isMulti = false
            )
        }

        // Only uuid tolerates a missing key, defaulting to an empty string, while an explicit JSON
        // null still throws.
        val uuid = jsonObject.get("uuid")?.asString ?: ""

        // Create and return the CloudLifeStyleNotification instance
        return CloudLifeStyleNotification(
            pushType = pushType,
            postId = postId,
            avatarUrl = avatarUrl,
            nickname = nickname,
            createdAt = createdAt,
            message = message,
            postLikeId = getPostLikeId,
            postCommentId = getPostCommentId,
            media = media,
            uuid = uuid
        )
    }
}
