/*
 * Builds a Contact from a username lookup response. Identity fields are copied, userType is
 * resolved with ValueCodeFactory.ofCode, and the approve, import and delete flags all start at 0.
 */
package app.mapper

import app.model.Contact
import app.model.ValueCodeFactory
import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse
import java.util.Date

object ContactResponseMapper : (ApiFetchContactByUsernameResponse) -> Contact {

    override fun invoke(response: ApiFetchContactByUsernameResponse): Contact {
        // A single Date instance, so approveAt and createAt carry the same instant.
        val currentDate = Date()
        return Contact(
            userId = response.id,
            isApprove = 0,
            isImport = 0,
            isDelete = 0,
            approveAt = currentDate,
            createAt = currentDate,
            phone = response.phone,
            nickname = response.nickname,
            avatarUrl = response.avatarUrl,
            username = response.velrotroId,
            userType = ValueCodeFactory.ofCode(response.userType)
        )
    }
}
