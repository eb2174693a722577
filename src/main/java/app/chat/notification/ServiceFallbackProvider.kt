/*
 * Channel selector lambda that always returns the upload-file notification type.
 */
package app.chat.notification

import app.notification.NotificationType

val ServiceFallbackProvider = {
    NotificationType.UploadFileType
}
