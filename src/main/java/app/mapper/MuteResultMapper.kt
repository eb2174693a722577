package app.mapper

import app.mute.MuteChannelsResponse

/**
 * The server's answer to a mute or unmute request.
 */
object MuteResultMapper : (Any) -> app.model.MuteChannels {
    override fun invoke(response: Any): app.model.MuteChannels = (response as MuteChannelsResponse).toMuteChannels()
}
