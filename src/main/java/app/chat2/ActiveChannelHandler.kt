/*
 * For one offline entry, builds a completable chain that runs its steps in sequence: fetch the
 * channel's task detail and map it through ActiveChannelTaskMapper, then a deferred
 * ConditionalDelete, then observeForwarding from the entry's last message id, then a deferred
 * markSynced with the entry's timestamp.
 */
package app.chat2


import app.repository.TaskService
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.completable.CompletableDefer

class ActiveChannelHandler(
    val holder: OfflineSyncManager,
) : (OfflineSyncManager.OfflineMessageData) -> dv.b_2 {
    override fun invoke(activeChannel: OfflineSyncManager.OfflineMessageData): dv.b_2 {
        val manager = holder
        val syncRepository: TaskService = manager.syncRepository
        val channelId = activeChannel.channelId
        val completable: dv.b_2 = SingleFlatMapCompletable(
            syncRepository.fetchTaskDetail(channelId),
            MapperAdapter(28, ActiveChannelTaskMapper(manager, activeChannel))
        )
        // Each andThen step subscribes only after the previous one completes. CompletableDefer
        // builds ConditionalDelete and the markSynced call at subscription time, not when invoke
        // runs. An error from markSynced goes to IgnoreErrorResult through CompletableResumeNext,
        // which supplies the completable to continue with.
        return completable
            .andThen(CompletableDefer(ConditionalDelete(manager, 3, activeChannel)))
            .andThen(manager.chatRepository.observeForwarding(channelId, activeChannel.lastMessageId))
            .andThen(CompletableDefer { CompletableResumeNext(manager.repository.markSynced(channelId, activeChannel.timestamp).h(ConsumerAdapter(5, RetryErrorHandler(manager, activeChannel))), MappingFunction(27, IgnoreErrorResult)) })
    }
}
