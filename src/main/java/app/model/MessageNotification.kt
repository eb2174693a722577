/*
 * Carries a pushed message notification as serializable data; every field is a non-null String
 * except createdAt, which is a nullable Date, so ids stay in text form and the time may be
 * missing.
 */
package app.model

import java.io.Serializable
import java.util.Date

data class MessageNotification(
    val pushType: String,
    val message: String,
    val messageId: String,
    val clientMessageId: String,
    val channelId: String,
    val channelName: String,
    val channelTopic: String,
    val channelType: String,
    val channelAvatarUrl: String,
    val senderId: String,
    val senderName: String,
    val senderAvatarUrl: String,
    val messageType: String,
    val createdAt: Date?,
    val senderPhone: String,
    val metadata: String,
    val pushUid: String,
    val uuid: String
) : Serializable
