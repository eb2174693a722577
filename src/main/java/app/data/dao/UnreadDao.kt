package app.data.dao

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

interface UnreadDao {
    /**
     * The elements are nullable Longs, so callers must expect null entries.
     */
    fun get(): Single<List<Long?>>

    fun observeSyncState(): Flowable<Int?>

    fun insertSyncItems(syncItems: ArrayList<Long>): List<Long>

    fun pagedSyncItems(): Completable
}
