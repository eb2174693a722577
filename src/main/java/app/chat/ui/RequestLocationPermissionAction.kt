/*
 * Opens the address-fetching screen when the location permissions are already granted, marking it
 * through the key_entrance extra as entered from chat, and expects its result under request code
 * 1007. Without those permissions it only requests them under code 6005, and this call does not
 * open the screen.
 */
package app.chat.ui

import android.content.Intent
import app.address.Entrance
import asset.PermissionGroups
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity

class RequestLocationPermissionAction(private val activity: ChatActivity) : () -> Unit {

    override fun invoke() {
        val permissions = PermissionGroups.LOCATION
        if (app.util.DimensionUtils.hasPermissions(activity, *permissions)) {
            activity.startActivityForResult(
                Intent(activity, FetchAddressActivity::class.java)
                    .putExtra("key_entrance", Entrance.Chat),
                1007
            )
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 6005)
        }
    }
}
