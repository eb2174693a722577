/*
 * Maps a channel member to the activities fetched for this channel with that member's user id and
 * join time.
 */
package app.chat2

import app.model.Member

class MemberLastSeenMapper(private val messageUseCase: MessageUseCase, private val channelId: Int) :
    Function1<Member, Any?> {
    override fun invoke(member: Member): Any? =
        messageUseCase.readRecordRepository.fetchActivities(channelId, member.userId, member.joinedAt)
}
