package app.mapper

import app.mute.MuteChannelsResponse

/**
 * The server's answer to a mute or unmute request.
 */
object MuteResultMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as MuteChannelsResponse).toMuteChannels()
}
