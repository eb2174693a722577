package app.mapper

import app.entity.EntityChannel

object MapByKeyMapper : (List<EntityChannel>) -> Map<String, String?> {
    override fun invoke(entities: List<EntityChannel>): Map<String, String?> {
        // Keyed by channelId. If ids repeat, the last entity's syncMessageId wins.
        return entities.associate { it.channelId to it.syncMessageId }
    }
}
