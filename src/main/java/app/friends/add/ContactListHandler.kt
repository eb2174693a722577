package app.friends.add

import app.util.DimensionUtils
import asset.PermissionGroups
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity

class ContactListHandler(
    private val activity: AddFriendsActivity
) : Function1<ArrayList<*>, Unit> {

    override fun invoke(list: ArrayList<*>) {
        // The list is always submitted, even when contact permission is missing.
        activity.contactRepository.submitList(list)

        // System-contact taps are only wired when contact permissions are held; otherwise the
        // callback is left unchanged.
        if (DimensionUtils.hasPermissions(activity, *PermissionGroups.CONTACTS)) {
            activity.mainViewModel.onSystemContactClick = { contact: String ->
                activity.inviteContact(contact)
            }
            // With the permission held the options have no sync row: the phone's contacts follow them.
            activity.mainViewModel.loadSystemContacts { }
        }
    }
}
