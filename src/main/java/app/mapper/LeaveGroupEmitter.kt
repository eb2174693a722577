package app.mapper

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import id.co.velrotro.domain.model.exception.NoUserMeException

/**
 * Emits [textMessage] with each mention token "@{user_id,N}" written as "@name", names as
 * [MessageSender.getContactNames] gives them; a token of an id it has no name for stays as it is.
 */
class LeaveGroupEmitter(
    private val client: MessageSender,
    private val mentionUserIds: List<Number>,
    private val textMessage: String
) : SingleOnSubscribe<CharSequence> {
    @Throws(NoUserMeException::class)
    override fun subscribe(emitter: SingleEmitter<CharSequence>) {
        val userNameMap = client.getContactNames(mentionUserIds)
        val mentionRegex = "@\\{user_id,(${userNameMap.keys.joinToString("|")})\\}".toRegex()
        emitter.onSuccess(mentionRegex.replace(textMessage) { "@${userNameMap[it.groupValues[1].toInt()]}" })
    }
}
