/*
 * Holds one phone search result and turns it into a Contact that carries the searched phone
 * number.
 */
package app.model

import java.util.Date

data class SearchPhone(
    val avatarUrl: String,
    val isApprove: Int,
    val isBlock: Int,
    val nickname: String,
    val userId: Int,
    val username: String,
    val userType: ValueCode
){
    fun toContact(phone: String): Contact {
        // A single timestamp is reused, so approveAt and createAt are identical. isImport and
        // isDelete start at 0.
        val date = Date()
        return Contact(
            userId = userId,
            isApprove = isApprove,
            isImport = 0,
            isDelete = 0,
            approveAt = date,
            createAt = date,
            phone = phone,
            nickname = nickname,
            avatarUrl = avatarUrl,
            username = username,
            userType = userType
        )
    }
}
