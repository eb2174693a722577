/*
 * Immutable holder for a feedback report: app version, device model and OS, content text, email,
 * phone and user id. The image and video lists are nullable, unlike every other field.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class FeedbackRequest(
    @field:c_2("app_version")
    val appVersion: String,

    @field:c_2("device_model")
    val deviceModel: String,

    @field:c_2("device_os")
    val deviceOS: String,

    @field:c_2("content")
    val content: String,

    @field:c_2("email")
    val email: String,

    @field:c_2("phone")
    val phone: String,

    @field:c_2("user_id")
    val userId: Int,

    @field:c_2("image")
    val image: List<String>?,

    @field:c_2("video")
    val video: List<String>?

)
