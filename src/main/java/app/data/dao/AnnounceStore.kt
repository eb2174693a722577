package app.data.dao

import app.entity.EntitySticker
import app.entity.EntityStickerInfo
import app.entity.StickerInfoWithIcons
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.ArrayList

interface AnnounceStore {

        fun getRowPage(page: Int): Completable

    fun observeRows(): Flowable<List<StickerInfoWithIcons>>

    /** The downloaded packs with their stickers, most recently downloaded first. */
    fun loadAllRows(): Single<List<StickerInfoWithIcons>>

    fun save(sticker: EntityStickerInfo)

    fun observeById(id: Int): Flowable<List<StickerInfoWithIcons>>

    fun saveAll(items: ArrayList<EntitySticker>)

    fun markRead(id: Int, status: Int)

    /**
     * Reads the pack once, without watching the tables, unlike observeById.
     */
    fun loadById(id: Int): Single<List<StickerInfoWithIcons>>

}
