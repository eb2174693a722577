/*
 * Keeps only the Int entries of the list and saves them as revoked sticker packs; all other values
 * are dropped.
 */
package app.chat2

class DelegateFilterList(private val owner: StickerDownloadService) : Function1<List<Any?>, Any?> {
    override fun invoke(messages: kotlin.collections.List<kotlin.Any?>): kotlin.Any?{
        return owner.stickerRepository.saveRevokedStickerPacks(messages.filterIsInstance<Int>())
    }
}
