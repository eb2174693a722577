/*
 * Keeps the local shared-media table for one chat in step with the message repository as a Paging
 * RemoteMediator. The cursor for the next remote page is kept in the settings store through
 * getCacheSize and setCacheSize. A value of -1 forces a first refresh, 0 means no further page,
 * and any other value is passed to fetchSharedMediaMessages on append. Refresh replaces the table
 * with the first page, append inserts later pages and prepend never loads.
 */
package app.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.data.sharedmedia.SharedMediaRemoteSource
import app.entity.EntitySharedMediaMessage
import app.log.Logger2
import app.repository.MessageRepository
import app.repository.SettingsStore
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.domain.model.exception.NoResourceException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@ExperimentalPagingApi
class SharedMediaMediator(private val chatId: Int) : RemoteMediator<Long, EntitySharedMediaMessage>(), KoinComponent {

    private val database: VelroTroDatabase by inject()
    private val preferences: SettingsStore by inject()
    private val syncState: SharedMediaRemoteSource by inject()
    val chatRepository: MessageRepository by inject()

    override suspend fun initialize(): InitializeAction {
        // With no cursor ever stored (-1), a refresh is forced whatever rows are already cached.
        if (preferences.getCacheSize() == -1L) return InitializeAction.LAUNCH_INITIAL_REFRESH

        return if (isMessageEmpty()) InitializeAction.LAUNCH_INITIAL_REFRESH
        else InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Long, EntitySharedMediaMessage>
    ): MediatorResult {
        // runCatching turns any exception thrown below, including NoResourceException, into
        // MediatorResult.Error through the fold at the end.
        val result = runCatching {
            Logger2.tag("SharedMedia")
            Logger2.v("start to $loadType...")
            when (loadType) {
                LoadType.REFRESH -> {
                    val tuple = chatRepository.fetchSharedMediaMessages(chatId, null)
                    // The cursor is stored before the empty check. An empty first page therefore
                    // records 0 and reports an error, and the cached rows are left unchanged.
                    preferences.setCacheSize(tuple.next ?: 0L)
                    if (tuple.items.isEmpty()) throw NoResourceException()

                    // The table write runs inside a Room transaction, so it is committed as one
                    // unit.
                    database.withTransaction {
                        database.sharedMediaDao().replaceAll(tuple.items)
                    }
                    Logger2.tag("SharedMedia")
                    Logger2.v("$loadType endOfPaginationReached=(${tuple.next == null})")
                    // This Boolean becomes endOfPaginationReached: true when the server gave no
                    // next cursor.
                    tuple.next == null
                }

                LoadType.PREPEND -> {
                    Logger2.tag("SharedMedia")
                    Logger2.v("$loadType endOfPaginationReached=(true)")
                    // Pages are only fetched forward from the first page, so there is never
                    // anything to prepend.
                    true
                }

                LoadType.APPEND -> {
                    val nextPage = preferences.getCacheSize()
                    // A stored 0 means the last fetch had no next page. This return leaves load
                    // directly, so the success log in the fold is skipped.
                    if (nextPage == 0L) return MediatorResult.Success(endOfPaginationReached = true)

                    val tuple = chatRepository.fetchSharedMediaMessages(chatId, nextPage)
                    // Example: appending with cursor 40 that returns next 60 stores 60. A null
                    // next stores 0, so the following append stops at the zero check.
                    preferences.setCacheSize(tuple.next ?: 0L)

                    database.withTransaction {
                        database.sharedMediaDao().insertAll(tuple.items)
                    }
                    Logger2.tag("SharedMedia")
                    Logger2.v("$loadType endOfPaginationReached=(${tuple.next == null})")
                    tuple.next == null
                }
            }
        }
        // The fold maps the Boolean from the when block to Success and any caught throwable to
        // Error.
        return result.fold(
            onSuccess = { endOfPaginationReached ->
                Logger2.tag("SharedMedia")
                Logger2.v("$loadType endOfPaginationReached:$endOfPaginationReached")
                MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
            },
            onFailure = { error -> MediatorResult.Error(error) }
        )
    }

    /**
     * Refresh is launched only when a cursor has been stored and the remote source's save for this
     * chat returns 0. Otherwise the cached rows are shown without a first refresh.
     */
    private suspend fun isMessageEmpty(): Boolean {
        val nextPage = preferences.getCacheSize()
        val lastMessageTime = syncState.save(chatId)
        return nextPage != -1L && lastMessageTime == 0
    }
}
