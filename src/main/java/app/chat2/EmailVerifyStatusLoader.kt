/*
 * Ignores its argument and combines, through zip, the stored verify status with one fetched for
 * the user's current email, merged by EmailVerifyStatusCombiner, then passes the success value to
 * a RoomSaver bound to the owner.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.email.VerifyEmail as VerifyEmailResult
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/**
 * Loads the email verification status of the user.
 */
class EmailVerifyStatusLoader

constructor(private val owner: ChatInteractor) : Lambda<Any>(1), Function1<VerifyEmailResult, Any> {

  override fun invoke(it: VerifyEmailResult): Any = SingleDoOnSuccess(dv.w_2.zip(owner.userRepository.loadVerifyStatus(), owner.userRepository.fetchEmailVerifyStatus(owner.userRepository.getEmail()), BiFunctionAdapter(EmailVerifyStatusCombiner, 6)), MapperAdapter(7, RoomSaver(owner)))

}
