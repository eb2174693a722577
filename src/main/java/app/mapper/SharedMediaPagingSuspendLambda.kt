package app.mapper

import app.entity.EntitySharedMediaMessage

internal class SharedMediaPagingSuspendLambda : suspend (EntitySharedMediaMessage) -> Any? {
    /**
     * A suspending form of toModel, for callers that need a suspend transform.
     */
    override suspend fun invoke(item: EntitySharedMediaMessage): Any? {
        return item.toModel()
    }
}
