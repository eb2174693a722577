/*
 * Ignores the list it receives and always returns the channel ids it was built with.
 */
package app.chat2

class ChannelIdsProvider(
    val channelIds: List<Int>,
) : (List<*>) -> List<Int> {
    override fun invoke(it: List<*>): List<Int> = channelIds
}
