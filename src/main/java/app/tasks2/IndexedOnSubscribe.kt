package app.tasks2

import app.chat.message.LifeStylePost
import app.model.Contact
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import xt.ShareRequest

/**
 * Emits the metadata of a shared lifestyle post, as its author [contact] wrote it. [index] tells
 * which call site created it.
 */
class IndexedOnSubscribe(
    private val share: ShareRequest,
    val index: Int,
    private val contact: Contact,
) : SingleOnSubscribe<LifeStylePost> {
    override fun subscribe(emitter: SingleEmitter<LifeStylePost>) {
        emitter.onSuccess(
            LifeStylePost(
                share.postId, contact.userId, contact.avatarUrl, contact.nickname, contact.phone,
                share.text, share.images, share.videos, share.thumbnails
            )
        )
    }
}
