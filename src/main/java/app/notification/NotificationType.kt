/*
 * Defines the six notification kinds, each with a channel key and a channel label. Three labels
 * come from string resources through OsEmptyState.instance when each object is first used; the
 * other three are fixed text.
 */
package app.notification

import id.co.velrotro.app.R
import os.OsEmptyState

sealed class NotificationType(val key: String, val label: String) {
    object MessageType : NotificationType("message", OsEmptyState.instance.getString(R.string.OS_String_MsgNotify))
    object IncomingCallType : NotificationType("incoming_call", OsEmptyState.instance.getString(R.string.OS_String_CallNotify))
    object CallStatusType : NotificationType("call_status", OsEmptyState.instance.getString(R.string.OS_String_CallStatus))
    object AddPostType : NotificationType("add_post", "Add Post")
    object UploadFileType : NotificationType("upload_file", "Upload File")
    object SilentType : NotificationType("slient", "Silent")
}
