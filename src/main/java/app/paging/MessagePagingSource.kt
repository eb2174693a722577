/*
 * Loads pages of message items for one name from the injected user service and removes any item
 * whose id is in the cached hidden set or equals the current user id. The hidden set and excluded
 * id are read once when the source is built, so later changes only apply to a new source. Keys are
 * item ids: each page's next key is an id taken from the service data, and no previous key is ever
 * given.
 */
package app.paging

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import app.action.delayEmissionDefault
import app.model.MessageItem
import app.repository.UserService
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagePagingSource(private val name: String) : RxPagingSource<Int, MessageItem>(), KoinComponent {

    private val userService: UserService by inject()
    private val hiddenIds: Set<Int> = userService.getCachedUser().current()
    private val excludedId = userService.getUserId()

    override fun getRefreshKey(state: PagingState<Int, MessageItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestItem = state.closestItemToPosition(anchorPosition) ?: return null
        // The refresh key uses the same id space as nextKey, so a refresh asks the service again
        // from the item nearest the anchor.
        return closestItem.id
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MessageItem>> {
        return userService.observeMessages(name, params.key)
            .map { data ->
                data.filterNot { it.id in hiddenIds }.filter {
                    it.id != excludedId
                }.let {
                    // The next key comes from the unfiltered page
                    val next = data.lastOrNull()?.id

                    LoadResult.Page(
                        data = it,
                        prevKey = null,
                        nextKey = next
                    ) as LoadResult<Int, MessageItem>
                }
            }
            .onErrorReturn { LoadResult.Error(it) }
            .delayEmissionDefault()
    }
}
