package app.mapper

import id.co.velrotro.app.data.remote.response.ApiCreateChannel

/**
 * The group channel the server created.
 */
object CreatedGroupMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiCreateChannel).toCreateChannel()
}
