package app.data.dao

import app.entity.EntityStickerInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.ArrayList

interface AnnounceStore {

        fun getRowPage(page: Int): Completable

    fun observeRows(): Completable

    /**
     * Elements of the list are nullable, so callers must handle null rows.
     */
    fun loadAllRows(): Single<List<EntityStickerInfo?>>

    fun save(sticker: EntityStickerInfo)

    fun observeById(id: Int): Single<EntityStickerInfo?>

    fun saveAll(items: ArrayList<EntityStickerInfo>)

    fun markRead(id: Int, status: Int)

    /**
     * As a Maybe, this can complete without a value, unlike observeById.
     */
    fun loadById(id: Int): Maybe<EntityStickerInfo?>

}
