/*
 * Holds a rating and a note, both nullable, with channel, client message, device, OS, app version
 * and user values; as a data class it also gets equals, hashCode and copy.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

data class CallQualityFeedbackRequest (
    @c_2("app_version")
    val appVersion: String,
    @c_2("channel_id")
    val channelId: Int,
    @c_2("client_message_id")
    val clientMessageId: String,
    @c_2("device_info")
    val deviceInfo: String,
    @c_2("device_type")
    val deviceType: String,
    @c_2("note")
    val note: String?,
    @c_2("os_version")
    val osVersion: String,
    @c_2("rating")
    val rating: Int?,
    @c_2("user_id")
    val userId: Int
)
