/*
 * Ignores the settings value and fetches contacts. A fetch error is replaced through the supplier
 * y1_2(23), and TimestampSetter runs on success.
 */
package app.chat2

import app.model.ChatSettings
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class ContactListAction(
    val service: ChatInteractor
) : Function1<ChatSettings, Any> {
    override fun invoke(it: ChatSettings): Any {
        return with (service) {
            val contacts = SingleOnErrorReturn(userRepository.fetchContacts(), androidx.camera.core.impl.y1_2(23), null)
            SingleDoOnSuccess(contacts, TimestampSetter(this))
        }
    }

}
