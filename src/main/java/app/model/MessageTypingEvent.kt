/*
 * Records who is typing in which channel, and when; isStranger defaults to false.
 */
package app.model

import java.util.Date

data class MessageTypingEvent(
        val pushType: SocketEvent,
        val nickname: String,
        val phone: String,
        val userId: Int,
        val channelId: Int,
        val isStranger: Boolean = false,
        val typeAt: Date
)
