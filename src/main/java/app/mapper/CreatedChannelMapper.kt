package app.mapper

import id.co.velrotro.app.data.remote.response.ApiCreateChannel

/**
 * The direct channel the server created or already had.
 */
object CreatedChannelMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiCreateChannel).toCreateChannel()
}
