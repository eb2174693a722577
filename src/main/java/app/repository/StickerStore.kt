package app.repository

import app.model.Rating
import app.model.User
import app.sticker3.StickerPack
import java.io.File
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.Flowable

/** Sticker packs: fetched from the sticker API, kept in the local database and preferences. */
interface StickerStore {
    fun fetchStickerCount(stickerId: Int, sticketType: Int): rv.w_2<*>
    fun fetchStickerPack(id: Int, me: User): rv.w_2<*>
    fun fetchStickerByName(id: Int, tabIconUrl: String): rv.w_2<*>
    fun fetchHomeStickerPacks(userId: Int): rv.w_2<*>
    fun fetchStickerPack(id: Int): rv.w_2<*>
    fun observeStickers(): Flowable<*>
    fun saveStickerSet(stickerPack: StickerPack, rating: Rating)
    fun refreshStickers(): rv.w_2<*>
    fun saveBrowsedStickerPack(id: Int)
    fun isInstalled(id: Int): Boolean
    fun getStickerStatus(id: Int): Flowable<*>
    /** The stored pack [id] as a list of packs (empty while it is not stored), on every change. */
    @Suppress("UNCHECKED_CAST")
    fun observeStickerPacks(id: Int): Flowable<List<StickerPack>> = getStickerStatus(id).map { it as List<StickerPack> }
    fun removeSticker(id: Int)
    fun deleteSticker(id: Int)
    fun fetchLatestStickerPack(me: User): rv.w_2<*>
    fun fetchStickerList(): rv.w_2<*>
    fun clearStickers()

    /** Run by every screen at start: clearStickers' check that copies the default stickers when none are stored. */
    fun refresh() = clearStickers()

    fun saveLastSelectedSticker(id: Int, stickerPackId: Int)
    fun resetStickers()
    fun saveRevokedStickerPack(id: Int)
    fun installStickerPack(id: Int)
    fun isStickerRevoked(id: Int): Boolean
    fun fetchStickerRecords(page: Int, userId: Int): rv.w_2<*>
    fun getStickerFile(id: Int): File
    fun getRevokedStickerPackId(): Set<Int>
    fun hideSticker(id: Int)
    fun searchStickers(page: Int, hidden: Int?, query: String?): rv.w_2<*>
    fun saveRevokedStickerPacks(ids: List<Int>): CompletableFromAction
    fun getLastSelectedStickerPackId(id: Int): Int
    fun renameSticker(id: Int, type: Int, url: String): rv.w_2<java.io.File>
    fun isStickerPackBrowsed(id: Int): Boolean
    fun getStickerPath(id: Int, type: Int): File

    /** Page [page] of the sticker store's packs of [group] (every group when null), as [userId] sees them. */
    fun fetchStickerGroup(userId: Int, page: Int, group: String?): dv.w_2<List<StickerPack>>

    /** The packs stored on this device. */
    fun getStickerPacks(): dv.w_2<List<StickerPack>>

    /** The packs [user] has on this device, each marked available and as [user]'s. */
    fun userSource(user: User): dv.w_2<List<StickerPack>> = getStickerPacks().map { packs ->
        packs.onEach { it.isAvailable = true; it.userId = user.id }
    }

    /**
     * Downloads pack [id] again for [me]: fetched from the store, kept as being downloaded, each sticker's file fetched
     * (one already on the phone is kept), then marked downloaded (removeSticker sets download state 1); the pack.
     */
    @Suppress("UNCHECKED_CAST")
    fun downloadAndGetStickerPack(id: Int, me: User): rv.w_2<StickerPack> = (fetchStickerPack(id, me) as rv.w_2<StickerPack>).flatMap { pack ->
        io.reactivex.Completable.fromAction { saveStickerSet(pack.copy(downloadedAt = java.util.Date()), Rating.Negative) }
            .andThen(io.reactivex.Observable.fromIterable(pack.stickers).concatMapCompletable {
                if (getStickerPath(id, it.id).exists()) io.reactivex.Completable.complete() else renameSticker(id, it.id, it.url).ignoreElement()
            })
            .andThen(io.reactivex.Completable.fromAction { removeSticker(id) }).toSingleDefault(pack)
    }

    /** Makes sure the default stickers are stored ([refresh], as each screen does at start) before a chain reads the packs. */
    fun prepare(): io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.core.Completable.fromAction { refresh() }
}
