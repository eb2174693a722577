package app.chat.ui

import app.chat2.StickerDownloadService
import app.repository.StickerStore
import app.sticker3.StickerPack
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The sticker store behind the sticker use case, under the name the sticker tab reads it by. */
internal val StickerDownloadService.repository: StickerStore get() = stickerRepository

/** Whether the pack [packageId] was revoked, so its stickers can no longer be sent. */
internal fun StickerStore.isRevoked(packageId: Int): Boolean = isStickerRevoked(packageId)

/** The stored pack [packageId] as it is now: a list of that one pack, empty while it is not stored; on the main thread, where the tab shows it. */
internal fun StickerStore.getStickers(packageId: Int): Single<List<StickerPack>> =
    observeStickerPacks(packageId).firstOrError().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

/** Drops the subscriptions of the sticker grid's cells, keeping the composite usable. */
internal fun CompositeDisposable.d() = clear()
