/*
 * Holds a mute-channels result of per-channel errors plus success and failure counts, and converts
 * it to the MuteChannels model.
 */
package app.mute

import app.model.MuteChannels
import gh.c_2

data class MuteChannelsResponse(
    @c_2("errors")
    private val errors: List<Error>?,

    @c_2("failure_count")
    private val failureCount: Int,

    @c_2("success_count")
    private val successCount: Int
) {
    fun toMuteChannels(): MuteChannels {
        // A null errors list becomes an empty list, so the model always receives a list; each
        // entry keeps its channel id and code.
        val muteChannelsList = errors?.map {
            MuteChannels.Error(it.channelId, it.code)
        } ?: emptyList()
        return MuteChannels(muteChannelsList, failureCount, successCount)
    }

    override fun toString(): String =
        "ApiMuteChannels(errors=$errors, failureCount=$failureCount, successCount=$successCount)"

    data class Error(
        @c_2("channel_id")
        val channelId: Int,

        @c_2("code")
        val code: String
    )
}
