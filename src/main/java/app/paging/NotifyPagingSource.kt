/*
 * Pages through integer results of the chat API's fetchChatSettings for one user and list of
 * notify types, using page numbers that start at 1 as keys. A load with no key asks for page 1,
 * and any non-empty result sets the next key to page + 1, so paging stops at the first empty page.
 */
package app.paging

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import app.repository.ChatApi
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotifyPagingSource(
    private val userId: Int,
    private val notifyTypes: List<Int>
) : RxPagingSource<Int, Int>(), KoinComponent {

    private val repository: ChatApi by inject()

    override fun getRefreshKey(state: PagingState<Int, Int>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Int>> {
        val page = params.key ?: 1
        return repository.fetchChatSettings(userId, notifyTypes, page)
            .map { data ->
                LoadResult.Page(
                    data,
                    null,
                    if (data.isEmpty()) null else (page + 1)
                ) as LoadResult<Int, Int>
            }
            .onErrorReturn { LoadResult.Error(it) }
    }
}
