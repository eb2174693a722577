/*
 * For an AddFriend item, it first completes the contact-status call for its approveAt value. Only
 * then does it build the result Single lazily through ItemSupplier.
 */
package app.chat2

import app.common.ItemSupplier
import app.model.AddFriend
import io.reactivex.Single

class ItemReactionMapper(private val type: Int,
                         private val owner: ContactInfoUseCase)
    : (AddFriend) -> Single<*> {
    override fun invoke(item: AddFriend): Single<*> {
        val detail = owner.userRepository
            .getContactStatus(type, item.approveAt)
        return detail.andThen(Single.defer(ItemSupplier(8, item)))
    }
}
