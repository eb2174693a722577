/*
 * Member entry of the ChannelContact hierarchy, pairing a ViewMember with its editable and admin
 * flags.
 */
package app.chat.groupmember

import app.view.ViewMember

data class MemberItem(
    val member: ViewMember,
    val isEditable: Boolean,
    val isAdmin: Boolean
) : ChannelContact()
