/*
 * Builds a source on demand, using kind to choose which owner type to cast to and which repository
 * call to make with id.
 */
package app.chat2

import java.util.concurrent.Callable

class DispatchCallable(
        private val id: Int,
        private val kind: Int,
        private val owner: Any): Callable<Any> {
    /**
     * Kinds 0 to 3 each make one fetch or sync call, and any other kind is treated as
     * StickerDownloadService. If owner does not match kind, the cast throws.
     */
    override fun call() = when(kind) {
        1 -> (owner as FileMessageUseCase).let { it.chatRepository.fetchMessages(id) }
        2 -> (owner as OfflineSyncManager).let { it.repository.sync(id) }
        3 -> (owner as PushTaskUseCase).let { it.repository.fetch(id) }
        0 -> (owner as MessageUseCase).let { it.chatRepository.fetchChannel(id) }
        else -> (owner as StickerDownloadService).let {
            // This branch needs a signed-in user and zips that user's sticker records with all
            // sticker packs through PackMerger.
            val userId = it.userProvider.requireUser().id
            val revision = rv.s_2(it.stickerRepository.fetchStickerRecords(id, userId), CopyToArrayList)
            val stickers = rv.s_2(it.stickerRepository.getStickerPacks(), MapToIntIds)
            dv.w_2.zip(revision, stickers, PackMerger())
        }
    }

}
