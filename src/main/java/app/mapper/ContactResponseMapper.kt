package app.mapper

import app.model.Contact
import app.model.ValueCodeFactory
import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse
import java.util.Date

object ContactResponseMapper : (ApiFetchContactByUsernameResponse) -> Contact {

    override fun invoke(response: ApiFetchContactByUsernameResponse): Contact {
        // A single Date backs both timestamps, so createdAt always equals updatedAt.
        val currentDate = Date()
        // responseCode, versionCode and userVersionCode are always 0 for contacts built here.
        return Contact(
            id = response.id,
            responseCode = 0,
            versionCode = 0,
            userVersionCode = 0,
            createdAt = currentDate,
            updatedAt = currentDate,
            phoneNumber = response.phone,
            userName = response.nickname,
            avatarFile = response.avatarUrl,
            velroTroId = response.velrotroId,
            userType = ValueCodeFactory.ofCode(response.userType)
        )
    }
}
