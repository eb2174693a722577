package app.model

import java.io.Serializable
import java.util.Date

data class Contact(
    val userId: Int,
    val isApprove: Int,
    val isImport: Int,
    val isDelete: Int,
    val approveAt: Date,
    val createAt: Date,
    val phone: String,
    val nickname: String,
    val avatarUrl: String,
    val isOnline: Int,
    val username: String?,
    val userType: ValueCode
) : ContactListItem, Serializable {

    /**
     * The secondary constructor sets isOnline to -1 and passes every other field through
     * unchanged.
     */
    constructor(
        userId: Int,
        isApprove: Int,
        isImport: Int,
        isDelete: Int,
        approveAt: Date,
        createAt: Date,
        phone: String,
        nickname: String,
        avatarUrl: String,
        username: String?,
        userType: ValueCode
    ) : this(
        userId, isApprove, isImport, isDelete, approveAt, createAt, phone, nickname, avatarUrl, -1, username, userType
    )

    /**
     * Only isDelete == 1 counts as deleted; 0 and any other value do not.
     */
    fun isDeleted(): Boolean = when (isDelete) {
        0 -> ImportanceLevel.Normal
        1 -> ImportanceLevel.High
        else -> ImportanceLevel.Low
    } == ImportanceLevel.High

    /**
     * Only isApprove == 1 counts as approved, and isNotApproved is its exact negation.
     */
    fun isApproved(): Boolean = when (isApprove) {
        0 -> Priority.Normal
        1 -> Priority.High
        else -> Priority.Low
    } == Priority.High

    // Approved within the last 24 hours and flagged as imported.
    fun isRecentlyImported(): Boolean =
        (Date().time - approveAt.time) <= 24 * 3600000L &&
            (if (isImport == 1) Toggle.On else Toggle.Off) == Toggle.On

    /**
     * This requires userType SecondValueCode and isDelete not equal to 1.
     */
    fun isActiveUser(): Boolean = isRegularUser() && !isDeleted()

    fun isRegularUser(): Boolean = userType == ValueCode.SecondValueCode

    /** Official accounts are user type 2, the same test as isRegularUser. */
    fun isOfficialAccount(): Boolean = isRegularUser()

    fun isOfficial(): Boolean = isOfficialAccount()

    /** A distinct chat with this contact in channel [channelId]. */
    fun toChat(channelId: Int) = CreateChannelRequest2(nickname, avatarUrl, listOf(userId), channelId, ChannelType.DistinctChannelType)

    fun isNotApproved(): Boolean = when (isApprove) {
        0 -> Priority.Normal
        1 -> Priority.High
        else -> Priority.Low
    } != Priority.High

    /** A friend is a contact whose friend request was approved. */
    fun isFriend(): Boolean = isApproved()

    /** A contact that is not a friend is shown by phone number instead of nickname. */
    fun shouldShowPhoneNumber(): Boolean = isNotApproved()

    val phoneNumber: String get() = phone

    val displayName: String get() = nickname
}
