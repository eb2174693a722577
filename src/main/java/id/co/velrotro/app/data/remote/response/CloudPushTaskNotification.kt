/*
 * Holds a push task notification as an immutable, Serializable value whose time is already a Date
 * and whose image may be absent.
 */
package id.co.velrotro.app.data.remote.response

import java.io.Serializable
import java.util.Date

data class CloudPushTaskNotification(
    val content: String,
    val destinationPage: DestinationPage,
    val notifyType: NotifyType,
    val pushTaskId: Int,
    val uuid: String,
    val pushType: String,
    val title: String ,
    val image: String?,
    val timestamp: Date
) : Serializable
