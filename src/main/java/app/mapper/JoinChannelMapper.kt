/*
 * Casts the response to ApiJoinChannel and returns its toJoinChannel conversion.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiJoinChannel

object JoinChannelMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiJoinChannel).toJoinChannel()
}
