/*
 * Carries a typing-indicator push and converts it to a MessageTypingEvent, passing the identity
 * and channel fields through unchanged.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.model.MessageTypingEvent
import app.model.SocketEvent

class MqttMessageTypingEvent(
    @JsonKey("push_type") val pushType: String = "MESSAGE_TYPING",
    @JsonKey("nickname") val nickname: String,
    @JsonKey("phone") val phone: String,
    @JsonKey("user_id") val userId: Int,
    @JsonKey("channel_id") val channelId: Int,
    @JsonKey("type_at") val typeAt: String
) {
    fun toMessageTypingEvent(): MessageTypingEvent {
        // Only the exact push type "MESSAGE_TYPING", which is also the default, becomes
        // SocketEvent.Typing; any other string maps to SocketEvent.UnknownEvent.
        return MessageTypingEvent(
            pushType = if (pushType == "MESSAGE_TYPING") SocketEvent.Typing else SocketEvent.UnknownEvent,
            nickname = nickname,
            phone = phone,
            userId = userId,
            channelId = channelId,
            typeAt = r_2.n(typeAt, null, 3)
        )
    }
}
