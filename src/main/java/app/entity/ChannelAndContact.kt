package app.entity

import app.model.ChannelDetail
import app.model.ChannelType
import app.model.Contact
import app.model.DistinctContact
import app.model.GroupChannelType
import app.model.Unblocked
import app.model.ValueCode
import app.model.fromBoolean
import java.util.Date

data class ChannelAndContact(
    val channel: EntityChannel,
    val contact: EntityContact?,
    val blockedUser: EntityBlockedUser?
) {
    /**
     * Only distinct channels get a blocked flag, true when a blocked-user row was joined; group
     * channels map to GroupChannelType and every other type to Unblocked.
     */
    fun toChatRoom(): ChannelDetail {
        val channelType = this.channel.channelType
        return ChannelDetail(
            id = this.channel.channelId,
            imageUrl = this.channel.avatarUrl,
            channelDetailType = if (channelType == ChannelType.DistinctChannelType.value && this.contact == null) {
                // Placeholder contact built from the channel itself; both dates share one instant
                val date = Date()
                // A distinct channel with no contact row still needs a contact, so its name and
                // avatar come from the channel. Official channels get SecondValueCode.
                DistinctContact(
                    contact = Contact(
                        id = -1,
                        statusId = 1,
                        gender = -1,
                        userVisibility = -1,
                        userCreatedAt = date,
                        lastLogin = date,
                        islamicMaritalStatus = "",
                        channelName = this.channel.name,
                        avatarFile = this.channel.avatarUrl,
                        forwardLimitCount = -1,
                        avatar = null,
                        userTypeOption = if (this.channel.isOfficial) ValueCode.SecondValueCode else ValueCode.FirstValueCode
                    ),
                    isBlocked = fromBoolean(this.blockedUser != null)
                )
            } else if (channelType == ChannelType.DistinctChannelType.value && this.contact != null) {
                // The joined contact is used as is; the blocked flag follows the same rule as
                // above.
                DistinctContact(
                    contact = this.contact.toDomainModel(),
                    isBlocked = fromBoolean(this.blockedUser != null)
                )
            } else if (channelType == ChannelType.GroupType.value) GroupChannelType else Unblocked,
            createdAt = this.channel.createdAt,
            updatedAt = this.channel.updatedAt,
            name = this.channel.name,
            topic = this.channel.topic,
            userIds = this.channel.userIds,
            isShown = this.channel.isShown,
            isMuted = this.channel.isMuted,
            adminUserIds = this.channel.adminUserIds,
            tempUnreadCount = this.channel.tempUnreadCount
        )
    }
}
