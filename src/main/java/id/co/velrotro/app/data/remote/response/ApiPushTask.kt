/*
 * Carries one push task from the server and maps it into PushTask. The done_at time may be absent.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import gh.c_2
import app.model.PushTask

data class ApiPushTask(
    @c_2("id")
    val id: Int,
    @c_2("title")
    val title: String,
    @c_2("content")
    val content: String,
    @c_2("image_url")
    val imageUrl: String,
    @c_2("notify_type")
    val notifyType: Int,
    @c_2("done_at")
    val doneAt: String?,
){
    /**
     * A null doneAt stays null and never reaches r_2.n. A present string is converted like the
     * other timestamps.
     */
    fun toPushTask(): PushTask =
        PushTask(
            id,
            title,
            content,
            imageUrl,
            notifyType,
            doneAt?.let { r_2.n(it, null, 3) }
        )
}
