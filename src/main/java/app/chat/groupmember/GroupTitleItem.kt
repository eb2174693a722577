/*
 * List row carrying a count; as a data class, rows with equal counts compare equal.
 */
package app.chat.groupmember

data class GroupTitleItem(val count: Int) : ChannelContact()
