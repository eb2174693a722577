/*
 * Holds a stored contact record and maps it to the domain Contact, passing its fields through
 * unchanged except userType.
 */
package app.entity

import app.model.Contact
import app.model.ValueCodeFactory
import java.util.Date

data class EntityContact(
    val userId: Int,

    val isApprove: Int,

    val isImport: Int,

    val isDelete: Int,

    val approveAt: Date,

    val createdAt: Date,

    val phone: String,

    val nickname: String,

    val avatarUrl: String,

    val isOnline: Int,

    val username: String?,

    val userType: Int
) {
    fun toDomainModel(): Contact {
        // userType is stored as an integer code, and ValueCodeFactory.ofCode turns it into the
        // domain value before the Contact is built.
        val valueCode = ValueCodeFactory.ofCode(userType)
        return Contact(
            userId = userId,
            isApprove = isApprove,
            isImport = isImport,
            isDelete = isDelete,
            approveAt = approveAt,
            createAt = createdAt,
            phone = phone,
            nickname = nickname,
            avatarUrl = avatarUrl,
            isOnline = isOnline,
            username = username,
            userType = valueCode
        )
    }
}
