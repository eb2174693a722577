/*
 * Outcome of muting several channels: success and failure counts plus a code for each failed
 * channel.
 */
package app.model

data class MuteChannels(
    val errors : List<Error>,
    val failureCount : Int,
    val successCount : Int
) {
    data class Error(
        val channelId : Int,
        val code : String
    )
}
