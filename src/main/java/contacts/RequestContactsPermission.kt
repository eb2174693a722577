/*
 * Calls launch on ContactActivity's permissionLauncher with the CONTACTS permission group and
 * keeps no state of its own.
 */
package contacts

import asset.PermissionGroups
import id.co.velrotro.app.page.main.contact.ContactActivity

class RequestContactsPermission(private val activity: ContactActivity) : () -> Unit {
    override fun invoke() {
        activity.permissionLauncher.launch(PermissionGroups.CONTACTS)
    }
}
