/*
 * Extracts the channel id of each channel entity, keeping the list order.
 */
package app.mapper

import app.entity.EntityChannel

object IdListMapper : (List<EntityChannel>) -> List<Int> {
    override fun invoke(channels: List<EntityChannel>): List<Int> =
        channels.map { it.channelId }
}
