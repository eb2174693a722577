package app.chat.ui

import android.content.Intent
import app.address.Entrance
import app.permission.Permissions
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity

class RequestLocationPermissionAction(private val activity: ChatActivity) : () -> Unit {

    override fun invoke() {
        val permissions = Permissions.LOCATION
        // With location permission, the address picker opens under 1007 and is told it was entered
        // from chat. 6005 pairs the permission result with this action.
        if (qz.g0_2.n(activity, *permissions)) {
            activity.startActivityForResult(
                Intent(activity, FetchAddressActivity::class.java)
                    .putExtra("key_entrance", Entrance.Chat),
                1007
            )
        } else {
            n2.a_2.g(activity, permissions, 6005)
        }
    }
}
