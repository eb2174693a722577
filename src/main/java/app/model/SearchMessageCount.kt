/*
 * A contact list entry giving a channel's name, avatar, type, official flag and message count.
 */
package app.model

data class SearchMessageCount (
    val channelId: Int,
    val name: String,
    val messageCount: Int,
    val avatarUrl : String,
    val channelType: ChannelType,
    val isOfficialAccount : Boolean
) : ContactListItem
