package app.data.dao

import app.entity.EntityContact
import app.entity.EntityMediaUploadProgress
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface AnnounceRemote {
    /**
     * As a Maybe, this can complete with no list, so callers must handle the empty case.
     */
    fun loadAll(): Maybe<List<EntityMediaUploadProgress>>

    fun updateRemote(
        data_watchlist: Int,
        show_annual: String?,
    )

    fun sendRequest(
        progress: EntityMediaUploadProgress,
    )

    fun getConfig(
        key: String,
    ): Observable<EntityContact>

    fun fetchDetail(
        longPublicKey: String,
    ): Single<EntityContact>
}
