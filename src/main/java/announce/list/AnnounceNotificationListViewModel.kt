/*
 * Holds the paged announcement items in pushTaskResult, which ResultForwarder fills;
 * pushTaskUseCase is only stored here.
 */
package announce.list

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.PushTaskUseCase
import paging.PagingFlowData

class AnnounceNotificationListViewModel(val pushTaskUseCase: PushTaskUseCase) : BaseViewModel() {
    val pushTaskResult = MutableLiveData<PagingFlowData<VoAnnounceNotification>>()
}
