package id.co.velrotro.app.page.group.list

import app.view.ViewMember

/** A row of the group's member list. */
sealed class ChannelContact

/** The title row with the group's full member count. */
data class GroupTitleItem(val count: Int) : ChannelContact()

/** A member row; [isEditable] shows the member's options, [isAdmin] the admin label. */
data class MemberItem(val member: ViewMember, val isEditable: Boolean, val isAdmin: Boolean) : ChannelContact()

/** The view-all row, shown when the group has more members than the list shows. */
object NoOpItem : ChannelContact()

/** The leave-group row, always last. */
object EmptyItem : ChannelContact()
