package interactor

import app.chat2.StickerDownloadService
import app.model.Rating
import app.model.User
import app.sticker3.StickerPack
import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Goes on to the pack fetched for [position] for [user] once the API answered the reachability
 * check; without network the download stops with NoNetworkException.
 */
class PackDownloadFunction(
    private val service: StickerDownloadService,
    private val position: Int,
    private val user: User,
    private val pack: Single<*>,
) : Function<Any, Single<StickerPack>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(available: Any): Single<StickerPack> {
        if (available != true) throw NoNetworkException()
        return pack as Single<StickerPack>
    }
}

/** Stores the pack as being downloaded (downloaded now, Rating.Negative, see saveStickerPack) before its stickers are fetched. */
class PackStickerFunction(
    private val service: StickerDownloadService,
    private val position: Int,
) : Function<StickerPack, Single<StickerPack>> {
    override fun apply(pack: StickerPack): Single<StickerPack> =
        Completable.fromAction { service.stickerRepository.saveStickerSet(pack.copy(downloadedAt = java.util.Date()), Rating.Negative) }.toSingleDefault(pack)
}
