/*
 * Wraps a list of Int channel ids, tagged with the key channel_ids.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class MuteChannelRequest(
    @c_2("channel_ids") val channelIds: List<Int>
)
