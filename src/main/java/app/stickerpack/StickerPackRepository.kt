package app.stickerpack

import app.action.addToAppComposite
import app.chat2.StickerDownloadService
import app.log.Logger2
import id.co.velrotro.app.base.App
import io.reactivex.Completable

/** The sticker store as the sticker screens use it: refreshing the packs and recording downloads. */
class StickerPackRepository(private val useCase: StickerDownloadService) {

    /** Reloads the stored packs; completes once they are read again. */
    fun refreshPacks(): Completable = useCase.stickerRepository.refreshStickers().ignoreElement()

    /** Records on the server that the signed-in user downloaded pack [packId]; a failure is only logged. */
    fun updateDownloadedCount(packId: Int) {
        useCase.stickerRepository.fetchStickerCount(packId, useCase.userRepository.getUser().id)
            .subscribe({ }, { Logger2.e(it) })
            .addToAppComposite(App.instance!!)
    }
}

val StickerDownloadService.repository: StickerPackRepository
    get() = StickerPackRepository(this)
