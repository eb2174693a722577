package app.repository

import app.mapper.MessageSender
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits whether [text] holds a mention token "@{user_id,N}" of one of [userIds] that
 * [MessageSender.getContactNames] knows (it fails with NoUserMeException when no one is signed in).
 */
class JoinGroupEmitter(
    private val client: MessageSender,
    private val userIds: List<Number>,
    private val text: String
) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val names = client.getContactNames(userIds)
        emitter.onSuccess(names.keys.any { text.contains("@{user_id,$it}") })
    }
}
