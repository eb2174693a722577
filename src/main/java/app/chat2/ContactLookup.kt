/*
 * An empty params list triggers addFriendByPhone with the stored key, converting the reply to a
 * contact and saving it; otherwise the first param is emitted unchanged.
 */
package app.chat2

import dv.w_2

class ContactLookup(
    private val owner: CallInteractor,
    private val key: String
) : (List<Any>) -> w_2<out Any> {
    override fun invoke(params: List<Any>): w_2<out Any> = if (params.isEmpty()) {
        owner.userRepository.addFriendByPhone(key).map { it.toContact(key).also(owner.chatRepository::saveContact) }
    } else {
        w_2.just(params.first())
    }
}
