/*
 * Holds one friend entry and converts it to a Contact, reshaping several fields along the way.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.model.Contact
import app.model.ValueCodeFactory
import gh.c_2

class ApiFriend(
    @c_2("user_id")
    val userId: Int,
    @c_2("is_approve")
    val isApprove: Int,
    @c_2("approve_at")
    val approveAt: String, //date
    @c_2("created_at")
    val createdAt: String, //date
    @c_2("phone")
    val phone: String,
    @c_2("nickname")
    val nickname: String,
    @c_2("avatar_url")
    val avatarUrl: String,
    @c_2("is_import")
    val isImport: Int,
    @c_2("is_online")
    val isOnline: Boolean,
    @c_2("velrotro_id")
    val velrotroId: String,
    @c_2("is_disable")
    val isDisabled: Int,
    @c_2("user_type")
    val userType: Int

) {

    /**
     * The positional order differs from the field order: isImport and isDisabled come before the
     * two dates, which go through r_2.n. isOnline becomes 1 or 0, and userType is mapped through
     * ValueCodeFactory.ofCode.
     */
    fun toContact(): Contact = Contact(
        userId,
        isApprove,
        isImport,
        isDisabled,
        r_2.n(approveAt, null, 3),
        r_2.n(createdAt, null, 3),
        phone,
        nickname,
        avatarUrl,
        if (isOnline) 1 else 0,
        velrotroId,
        ValueCodeFactory.ofCode(userType)
    )
}
