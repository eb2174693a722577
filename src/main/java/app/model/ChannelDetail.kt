package app.model

import app.chat2.PhoneNumberMasker
import java.io.Serializable
import java.util.Date

data class ChannelDetail(
    val channelId: Int,
    val avatarUrl: String,
    val channelDetailType: ChannelDetailType,
    val createdAt: Date,
    val updatedAt: Date,
    val name: String,
    val topic: String,
    val userIds: List<Int>,
    val isShown: Boolean,
    val isMuted: Boolean,
    val adminUserIds: List<Int>,
    val tempUnreadCount: Int,
) : Serializable {
    /**
     * Direct channels show the contact's avatar, not the channel's own avatarUrl; Unblocked always
     * yields an empty string.
     */
    fun getDisplayAvatar(): String {
        return when (channelDetailType) {
            is Distinct -> channelDetailType.contact.avatarUrl
            GroupChannelType -> this.avatarUrl
            Unblocked -> ""
        }
    }

    fun getDisplayName(authUseCase: PhoneNumberMasker, phoneFormat: String): String {
        return when (channelDetailType) {
            is Distinct -> {
                val c = channelDetailType.contact
                // Unapproved, non-regular contacts are shown by their masked phone number
                if (c.isNotApproved() && !c.isRegularUser())
                    // phoneFormat must take two arguments, filled from the masked pair in order;
                    // when masking returns null, the raw phone is shown.
                    authUseCase.maskPhoneNumber(channelDetailType.contact.phone)?.let { pair ->
                        String.format(phoneFormat, pair.first, pair.second)
                    } ?: channelDetailType.contact.phone
                else channelDetailType.contact.nickname
            }
            GroupChannelType -> this.name
            Unblocked -> ""
        }
    }

    /** The direct channel's contact under the property name most callers read. */
    @get:JvmName("directContactValue")
    val directContact: Contact? get() = getDirectContact()

    /** The names the chat info screens read: the channel's type and its official account (the direct contact). */
    val detailType: ChannelDetailType get() = channelDetailType
    fun getOfficialAccount(): Contact? = getDirectContact()

    fun getDirectContact(): Contact? {
        return when (this.channelDetailType) {
            is Distinct -> this.channelDetailType.contact
            else -> null
        }
    }

    /**
     * Only direct channels can be flagged; group and Unblocked channels always return false here.
     */
    fun isDirectFlagged(): Boolean {
        return when (this.channelDetailType) {
            is Distinct -> this.channelDetailType.blockState.isOn()
            else -> false
        }
    }

    /**
     * Group and Unblocked channels are never pending or active.
     */
    fun isDirectPending(): Boolean {
        return when (this.channelDetailType) {
            is Distinct ->
                channelDetailType.contact.isRegularUser() && !channelDetailType.contact.isDeleted()
            else -> false
        }
    }

    fun isDirectActive(): Boolean {
        return when (this.channelDetailType) {
            is Distinct -> this.channelDetailType.contact.isNotApproved()
            else -> false
        }
    }

    /** The names the chat list reads to open a room: its shown name, avatar, members and id. */
    fun displayName(authUseCase: PhoneNumberMasker, phoneFormat: String): String = getDisplayName(authUseCase, phoneFormat)
    fun photoUrl(): String = getDisplayAvatar()
    val memberIds: List<Int> get() = userIds
    val id: Int get() = channelId

    /** The room's type, as the room's events report it. */
    val roomType: ChannelDetailType? get() = channelDetailType

    fun getContact(): Contact? = getDirectContact()
}
