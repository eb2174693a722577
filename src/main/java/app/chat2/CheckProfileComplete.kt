package app.chat2

import app.model.User
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class CheckProfileComplete(val chatController: ChatInteractor) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        val items = (p1 as User)
        // Null or empty username, or null referralCode, sends balance to SaveUser.
        return if (items.username.isNullOrEmpty() || items.referralCode == null) mv.j_2(
            SingleDoOnSuccess(chatController.userRepository.fetchMyProfile(),
                ConsumerDelegate(9, SaveUser(chatController)))
        )
        else dv.b_2.complete()
    }
}
