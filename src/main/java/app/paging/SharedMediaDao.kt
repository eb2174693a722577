package app.paging

import app.data.sharedmedia.SharedMediaRemoteSource
import app.entity.EntitySharedMediaMessage
import id.co.velrotro.app.data.database.VelroTroDatabase

/** The SharedMediaMessages table as SharedMediaMediator writes it: a page replaces or extends a channel's rows. */
class SharedMediaDao(private val source: SharedMediaRemoteSource) {
    suspend fun replaceAll(items: ArrayList<EntitySharedMediaMessage>) {
        items.map { it.channelId }.distinct().forEach { source.delete(it) }
        source.refresh(items)
    }

    suspend fun insertAll(items: ArrayList<EntitySharedMediaMessage>) {
        source.refresh(items)
    }
}

fun VelroTroDatabase.sharedMediaDao() = SharedMediaDao(getReadRecordV2Dao())
