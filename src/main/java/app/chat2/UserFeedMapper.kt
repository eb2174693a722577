/*
 * For a user, fetches a reward value by user id and the task list, and zips both with a
 * ChannelSyncMerger bound to the owner.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.User

class UserFeedMapper
constructor(private val owner: OfflineSyncManager) : Lambda<Any>(1), Function1<User, Any> {
  override fun invoke(user: User): Any {
    val lastReadId = owner.syncRepository.fetchTaskReward(user.id)
    val channelsMap = owner.syncRepository.fetchTaskList()
    return dv.w_2.zip<Any, Any, Any>(lastReadId, channelsMap, BiFunctionAdapter(ChannelSyncMerger(owner), 1))
  }
}
