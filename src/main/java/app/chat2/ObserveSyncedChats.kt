/*
 * Ignores the user and returns the company settings fetch, with StringSaver attached to run on its
 * success. Nothing is saved until that Single is subscribed.
 */
package app.chat2

import app.mapper.TaggedConsumer
import app.model.User
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class ObserveSyncedChats(
        private val sync: ChatInteractor
) : Function1<User, Any> {
    override fun invoke(response: User): Any {
        return SingleDoOnSuccess(
                sync.userRepository.fetchCompanySettings(),
                TaggedConsumer(11, StringSaver(sync))
        )
    }
}
