/*
 * Feeds the activity channel's shared media into its adapter. It builds a pager config of 40-item
 * pages without placeholders and asks the repository for a flow. The flow is cached in the view
 * model scope, and each PagingData is submitted to the adapter as it arrives. The call suspends
 * while collection runs.
 */
package app.data.sharedmedia

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.initPaging(activity: SharedMediaActivity) {
    val viewModel = activity.viewModel
    val channelId = activity.channelId.toInt()
    val useCase = viewModel.sharedMediaUseCase
    val config = PagingConfig(pageSize = 40, enablePlaceholders = false)
    val pagingFlow = useCase.repository.getSharedMedia(config, channelId, null)
    SharedMediaPagingFlow(pagingFlow).cachedIn(viewModel.viewModelScope).collectLatest { pagingData ->
        activity.adapter.submitData(pagingData)
    }
}
