package app.usecase

import app.chat2.StickerDownloadService
import app.model.DownloadState
import app.sticker3.StickerPack
import id.co.velrotro.domain.model.exception.StickerRevokedException
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Turns a fetched pack into the one the detail screen shows: a pack revoked on this device fails
 * with StickerRevokedException; an installed pack is shown as downloaded.
 */
class StickerPackMapper(
    private val stickerUseCase: StickerDownloadService,
    private val packId: Int
) : Function<Any, Single<StickerPack>> {
    override fun apply(fetched: Any): Single<StickerPack> {
        val pack = fetched as StickerPack
        val store = stickerUseCase.stickerRepository
        if (store.isStickerRevoked(packId)) return Single.error(StickerRevokedException())
        return Single.just(if (store.isInstalled(packId)) pack.copy(downloadState = DownloadState.DownloadStateSuccess) else pack)
    }
}
