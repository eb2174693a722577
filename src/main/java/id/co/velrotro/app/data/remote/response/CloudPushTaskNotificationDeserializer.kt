/*
 * Builds a CloudPushTaskNotification from a push payload through Gson's JsonDeserializer hook. The
 * destination_page field is a JSON string, so a second Gson parse turns it into an object before
 * its page and action are read. Enum-like fields fall back to UNKNOWN, optional fields get
 * defaults, and a missing required key fails the whole parse.
 */
package id.co.velrotro.app.data.remote.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import id.co.velrotro.app.extension.fromJson

import java.lang.reflect.Type
import java.util.Date

class CloudPushTaskNotificationDeserializer : JsonDeserializer<CloudPushTaskNotification> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CloudPushTaskNotification {
        val jsonObject = json.asJsonObject

        val content = jsonObject.get("content").asString

        // "destination_page" carries a nested JSON object encoded as a string
        val destinationPage: JsonObject =
            Gson().fromJson(jsonObject.get("destination_page").asString, JsonObject::class.java)
        // The page name goes through the fromJson extension, and a null result falls back to
        // Page.UNKNOWN; action and notify_type below follow the same rule.
        val page =
            Page::class.java.fromJson(
                destinationPage.get("page").asString
            ) as Page? ?: Page.UNKNOWN
        val action =
            Action::class.java.fromJson(
                destinationPage.get("action").asString
            ) as Action? ?: Action.UNKNOWN

        val destinationPageFinal = DestinationPage(page, action)

        val notifyType =
            NotifyType::class.java.fromJson(jsonObject.get("notify_type").asString) as NotifyType?
                ?: NotifyType.UNKNOWN

        // Gson's asInt accepts a JSON number or a numeric string. An absent key makes get return
        // null, and the call on it then throws.
        val pushTaskId = jsonObject.get("push_task_id").asInt

        // The uuid key is optional: when it is absent, the value becomes an empty string and the
        // parse does not fail.
        val uuid =  ( jsonObject.get("uuid")?.asString ) ?: ""

        val pushType = jsonObject.get("push_type").asString

        val title = jsonObject.get("title").asString

        // Both an absent and an empty image_url become null, so callers only need to check for
        // null.
        val imageUrl: String? = jsonObject.get("image_url")?.asString?.takeIf { it.isNotEmpty() }

        // The timestamp is the local time when the payload is parsed, not a value taken from it.
        val notificationDate = Date()

        return CloudPushTaskNotification(
            content = content,
            destinationPage = destinationPageFinal,
            notifyType = notifyType,
            pushTaskId = pushTaskId,
            uuid = uuid,
            pushType = pushType,
            title = title,
            image = imageUrl,
            timestamp = notificationDate
        )
    }
}
