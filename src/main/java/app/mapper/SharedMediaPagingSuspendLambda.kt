/*
 * Converts one shared-media message entity to a Message2 through toModel, as a suspending function
 * object.
 */
package app.mapper

import app.entity.EntitySharedMediaMessage
import app.model.Message2

internal class SharedMediaPagingSuspendLambda : suspend (EntitySharedMediaMessage) -> Message2 {
    override suspend fun invoke(item: EntitySharedMediaMessage): Message2 {
        return item.toModel()
    }
}
