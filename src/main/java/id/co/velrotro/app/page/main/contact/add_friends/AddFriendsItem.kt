package id.co.velrotro.app.page.main.contact.add_friends

import android.graphics.drawable.Drawable
import app.model.SystemContact

/** The rows of the add-friends screen. */
sealed class AddFriendsItem {

    data class HeaderItem(val text: String) : AddFriendsItem()

    /** A row with an icon and a title; a tap runs [onItemClick]. */
    data class CommonItem(val icon: Drawable?, val text: String, val onItemClick: () -> Unit) : AddFriendsItem() {
        fun onClick() = onItemClick()
    }

    /** A phone contact to invite; [onInvite] gets the contact's phone number. */
    data class ContactItem(
        val contact: SystemContact,
        val onInvite: (String) -> Unit,
        var isInvited: Boolean = false
    ) : AddFriendsItem()

    /** The row of apps to share an invite through. */
    data class InviteFriendsItem(val apps: List<SmsAppsItem>) : AddFriendsItem()

    /** One app of [InviteFriendsItem]: its icon, its name and what a tap does. */
    data class SmsAppsItem(val drawable: Drawable?, val name: String, val onClick: () -> Unit)
}
