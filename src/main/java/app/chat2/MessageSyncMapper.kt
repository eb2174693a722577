/*
 * Syncs a channel's members: it stores them, updates the channel's member ids, then builds a
 * completable that runs MemberLastSeenMapper for each member in turn and afterwards a deferred
 * fetchMediaPage for those ids, returned as a single.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Member as UserLastSeen
import io.reactivex.internal.operators.completable.CompletableToSingle

class MessageSyncMapper constructor(
    private val owner: MessageUseCase, private val channelId: Int) : Lambda<Any>(1), Function1<List<UserLastSeen>, Any> {
    override fun invoke(it: List<UserLastSeen>): Any {
        val sycList = it
        // These two writes run when invoke is called, not when the returned single is subscribed.
        owner.userRepository.setMembers(sycList)
        val ids = sycList.map { it.userId }
        owner.chatRepository.updateChannelMembers(channelId, ids)
        val completable = dv.h_2.fromIterable(sycList).concatMapCompletable { MemberLastSeenMapper(owner, channelId)(it) as io.reactivex.Completable }.andThen(io.reactivex.Completable.defer { owner.readRecordRepository.fetchMediaPage(channelId, ArrayList(ids)) })
        return CompletableToSingle(completable, { it }, null)
    }
}
