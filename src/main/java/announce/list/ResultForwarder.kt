/*
 * Posts each paging result into the view model's LiveData with postValue, which may be called from
 * any thread.
 */
package announce.list

import paging.PagingFlowData

class ResultForwarder(val viewModel: AnnounceNotificationListViewModel) : (PagingFlowData<VoAnnounceNotification>) -> Unit {
    override fun invoke(result: PagingFlowData<VoAnnounceNotification>) {
        viewModel.pushTaskResult.postValue(result)
    }
}
