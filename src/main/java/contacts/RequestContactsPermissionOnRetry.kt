/*
 * Makes the same permissionLauncher call with the same CONTACTS group as
 * RequestContactsPermission; the two classes differ only in name.
 */
package contacts

import asset.PermissionGroups
import id.co.velrotro.app.page.main.contact.ContactActivity

class RequestContactsPermissionOnRetry(private val activity: ContactActivity) : () -> Unit {
    override fun invoke() {
        activity.permissionLauncher.launch(PermissionGroups.CONTACTS)
    }
}
