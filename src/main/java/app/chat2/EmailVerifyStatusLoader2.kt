/*
 * Fetches the user's email-verify status and keeps it only if IdentityBoolean passes. A kept value
 * goes to UserSettingAction, and the result is exposed as a Completable that drops the value.
 */
package app.chat2

import app.model.User
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable
import io.reactivex.internal.operators.maybe.MaybeFilterSingle

class EmailVerifyStatusLoader2(
        private val session: ChatInteractor) : Function1<User, Any> {
    override fun invoke(p1: User): Any {
        val status = session.userRepository.fetchEmailVerifyStatus(p1.id)
        val verified = MaybeFilterSingle(status, IdentityBoolean)
        val stored = verified.doOnSuccess(UserSettingAction(session, p1))
        return MaybeIgnoreElementCompletable(stored)
    }

}
