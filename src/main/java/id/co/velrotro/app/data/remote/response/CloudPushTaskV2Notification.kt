/*
 * Holds a push task payload whose fields are bound to JSON keys through JsonKey. Unlike
 * CloudPushTaskNotification, it keeps the target as raw action URI strings and stores every field,
 * including push_task_id, as a non-null String.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

import java.io.Serializable

data class CloudPushTaskV2Notification(

    @JsonKey("action_uri")
    val actionUri: String,

    @JsonKey("action_uri_target")
    val actionUriTarget: String,

    @JsonKey("content")
    val content: String,

    @JsonKey("image_url")
    val imageUrl: String,

    @JsonKey("notify_type")
    val notifyType: String,

    @JsonKey("push_task_id")
    val pushTaskId: String,

    @JsonKey("push_type")
    val pushType: String,

    @JsonKey("push_uid")
    val pushUid: String,

    @JsonKey("uuid")
    val uuid: String,

    @JsonKey("title")
    val title: String

): Serializable
