package app.chat.ui

import android.content.Intent
import app.permission.Permissions
import id.co.velrotro.app.page.chat.view.ChatActivity

class RequestGalleryPermissionAction(private val activity: ChatActivity) : () -> Unit {

    override fun invoke() {
        val permissions = Permissions.STORAGE
        if (qz.g0_2.n(activity, *permissions)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
            // 1005 identifies the picked file's result. 6000 belongs to the permission request
            // below.
            activity.startActivityForResult(intent, 1005)
        } else {
            n2.a_2.g(activity, permissions, 6000)
        }
    }
}
