package id.co.velrotro.app.page.main.contact.add_friends

import android.graphics.drawable.Drawable
import app.model.SystemContact

/**
 * Closed set of row types for the add-friends list, so a `when` over an item can be exhaustive.
 */
sealed class AddFriendsItem {
    data class Common(
        val iconDrawable: Drawable?,
        val text: String,
        val onClick: () -> Unit
    ) : AddFriendsItem()

    data class Header(
        val text: String
    ) : AddFriendsItem()

    data class VoInviteFriends(
        val list: List<SmsApps>
    ) : AddFriendsItem()

    data class Contact(
        val contact: SystemContact,
        var isInvited: Boolean = false,
        val onClick: (phoneNumber: String) -> Unit
    ) : AddFriendsItem()

    data class SmsApps(
        val iconDrawable: Drawable?,
        val appsName: String,
        val onClick: () -> Unit
    )
}
