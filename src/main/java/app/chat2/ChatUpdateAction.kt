/*
 * Marks a sticker pack as downloaded now with no download state and stores it with a Negative
 * notify type. The updated copy is also left in resultHolder for the caller.
 */
package app.chat2

import java.util.Date
import kotlin.jvm.internal.Ref
import app.model.Notification
import app.sticker3.StickerPack

internal class ChatUpdateAction(
    val conversationManager: EventRepository,
    val resultHolder: Ref.ObjectRef<StickerPack>
) : Function1<StickerPack, StickerPack> {
    override fun invoke(
        it: StickerPack
    ): StickerPack {
        val updated = it.copy(downloadedAt = Date(), downloadState = null)
        conversationManager.stickerRepository.updateStickerPack(updated, Notification.NotifyType.Negative)
        resultHolder.element = updated
        return updated
    }

}
