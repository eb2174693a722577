package app.data.dao

import app.entity.EntityStickerInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.ArrayList

interface AnnounceStore {

        fun getRowPage(page: Int): Completable

    fun observeRows(): Flowable<List<EntityStickerInfo?>>

    /**
     * Elements of the list are nullable, so callers must handle null rows.
     */
    fun loadAllRows(): Single<List<EntityStickerInfo?>>

    fun save(sticker: EntityStickerInfo)

    fun observeById(id: Int): Flowable<EntityStickerInfo?>

    fun saveAll(items: ArrayList<EntityStickerInfo>)

    fun markRead(id: Int, status: Int)

    /**
     * Reads the pack once, without watching the tables, unlike observeById.
     */
    fun loadById(id: Int): Single<EntityStickerInfo?>

}
