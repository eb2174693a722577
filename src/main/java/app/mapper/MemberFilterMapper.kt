package app.mapper

import app.model.Member
import id.co.velrotro.app.data.remote.response.ApiMembers

/**
 * The members of a fetched channel other than [userId]; each of them updates the stored contact's
 * profile (phone, avatar, nickname, disabled flag, username).
 */
class MemberFilterMapper(private val repository: ChatChannelRepository, private val userId: Int) :
    (ApiMembers) -> List<Member> {
    override fun invoke(response: ApiMembers): List<Member> =
        response.members.map { it.toMember() }.filter { it.userId != userId }.onEach {
            repository.contactDao.updateProfileWithUsername(it.userId, it.phone, it.avatarUrl, it.nickname, it.isDisable, it.username)
        }
}
