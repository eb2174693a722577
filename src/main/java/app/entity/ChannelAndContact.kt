/*
 * Joins a stored channel with its optional contact and block record and turns them into a
 * ChannelDetail. Every field except the detail type is copied straight from the channel.
 * toChatRoom picks the detail type from the channel type value and from whether a contact row is
 * present.
 */
package app.entity

import app.model.ChannelDetail
import app.model.ChannelType
import app.model.Contact
import app.model.Distinct
import app.model.GroupChannelType
import app.model.Unblocked
import app.model.ValueCode
import app.model.toBlockState
import java.util.Date

data class ChannelAndContact(
    val channel: EntityChannel,
    val contact: EntityContact?,
    val blockedUser: EntityBlockedUser?
) {
    /**
     * A distinct channel becomes Distinct, using the stored contact if there is one and otherwise
     * a contact built from the channel. A group channel becomes GroupChannelType, and any other
     * type becomes Unblocked. For both Distinct cases, the block state comes from whether a block
     * row exists.
     */
    fun toChatRoom(): ChannelDetail {
        val channelType = this.channel.channelType
        return ChannelDetail(
            channelId = this.channel.channelId,
            avatarUrl = this.channel.avatarUrl,
            channelDetailType = if (channelType == ChannelType.DistinctChannelType.value && this.contact == null) {
                // Placeholder contact built from the channel itself; both dates share one instant
                val date = Date()
                // In the built contact, every numeric flag except isApprove is -1 and the phone is
                // empty. The nickname and avatar come from the channel. An official channel gets
                // SecondValueCode as its user type, and any other channel gets FirstValueCode.
                Distinct(
                    contact = Contact(
                        userId = -1,
                        isApprove = 1,
                        isImport = -1,
                        isDelete = -1,
                        approveAt = date,
                        createAt = date,
                        phone = "",
                        nickname = this.channel.name,
                        avatarUrl = this.channel.avatarUrl,
                        isOnline = -1,
                        username = null,
                        userType = if (this.channel.isOfficial) ValueCode.SecondValueCode else ValueCode.FirstValueCode
                    ),
                    blockState = (this.blockedUser != null).toBlockState()
                )
            } else if (channelType == ChannelType.DistinctChannelType.value && this.contact != null) {
                Distinct(
                    contact = this.contact.toDomainModel(),
                    blockState = (this.blockedUser != null).toBlockState()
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
