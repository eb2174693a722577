/*
 * Turns paged PushTask data into paged VoAnnounceNotification items, giving each item the
 * onNotification callback through one FetchPushTasksCoroutine.
 */
package announce.list

import app.model.PushTask
import paging.PagingFlowData
import androidx.paging.map

class AnnounceFlowCollector(
    val onNotification: (PushTask) -> Unit
) : (PagingFlowData<PushTask>) -> Any? {

    override operator fun invoke(
        pagingData: PagingFlowData<PushTask>
    ): Any? {
        val coroutine = FetchPushTasksCoroutine(onNotification)
        return pagingData.map(coroutine::invoke)
    }
}
