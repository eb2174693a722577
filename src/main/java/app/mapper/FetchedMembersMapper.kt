package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMember
import id.co.velrotro.app.data.remote.response.ApiMembers

/**
 * The channel's members as the server lists them.
 */
object FetchedMembersMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiMembers).members.map(ApiMember::toMember)
}
