/*
 * Resolves a user id for a channel. When contacts are found it wraps the first contact's user id
 * in a Single. Otherwise it checks the username with the first value code and maps the result
 * through OfficialAccountLoaderAction for this channel.
 */
package app.chat2

import app.model.Contact
import app.model.ValueCode
import io.reactivex.Single

class OfficialAccountLoader(private val channelId: Int,
                            private val contactInfoUseCase: ContactInfoUseCase,
                            private val username: String
) : Function1<List<Contact>, Any?> {
    override fun invoke(it: List<Contact>): Any? {
        // Only the first contact is used, and any later ones are ignored.
        return if (it.isNotEmpty()) {
            Single.just(it.first().userId)
        } else {
            contactInfoUseCase.userRepository
                .checkUsername(this.username, ValueCode.FirstValueCode)
                .map(OfficialAccountLoaderAction(channelId = this.channelId, this.contactInfoUseCase))
        }
    }
}
