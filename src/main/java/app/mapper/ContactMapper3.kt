package app.mapper

import app.search.ContactSearchResult
import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse

internal object ContactMapper3 : (List<ApiFetchContactByUsernameResponse>) -> List<ContactSearchResult> {
    override fun invoke(arg: List<ApiFetchContactByUsernameResponse>): List<ContactSearchResult> {
        return arg.map {
            // The display name comes from nickname and the username from velrotroId; list order is
            // kept.
            ContactSearchResult(
                name = it.nickname,
                avatarUrl = it.avatarUrl,
                userId = it.id,
                username = it.velrotroId
            )
        }
    }
}
