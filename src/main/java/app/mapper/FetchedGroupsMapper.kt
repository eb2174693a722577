package app.mapper

import id.co.velrotro.app.data.remote.response.ApiGroup
import id.co.velrotro.app.data.remote.response.ApiGroups

/**
 * The user's group channels as the server lists them.
 */
object FetchedGroupsMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiGroups).channels.map(ApiGroup::toGroupChannel)
}
