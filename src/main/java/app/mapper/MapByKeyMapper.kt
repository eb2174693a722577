/*
 * Maps each channel id to its sync message id; when ids repeat, the last entity wins.
 */
package app.mapper

import app.entity.EntityChannel

object MapByKeyMapper : (List<EntityChannel>) -> Map<Int, Long?> {
    override fun invoke(entities: List<EntityChannel>): Map<Int, Long?> {
        return entities.associate { it.channelId to it.syncMessageId }
    }
}
