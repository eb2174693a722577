/*
 * Fetches the revoked sticker pack ids from the sticker API for the given pack id.
 */
package app.mapper

import id.co.velrotro.app.repository.StickerRepositoryImpl

class RevokedStickerFetcher(private val repository: StickerRepositoryImpl) : (Int) -> Any {
    override fun invoke(packId: Int): Any {
        return repository.stickerApi.fetchRevokedStickerPackIds(packId)
    }
}
