/*
 * Throws NoNetworkException when offline. When online, it zips the contacts data source for the
 * attempt and user with the given source, combining each pair through FirstArgSelector.
 */
package app.chat2

import app.model.Payload
import app.model.User
import id.co.velrotro.domain.model.exception.NoNetworkException

class RetryPublisher(
    private val owner: StickerDownloadService,
    private val attempt: Int,
    private val message: User,
    private val source: dv.w_2<Payload>
) : (Boolean) -> Any {

    override fun invoke(online: Boolean): Any {
        if (!online) throw NoNetworkException()
        return dv.w_2.zip(owner.stickerRepository.getContactsDataSource(attempt, message), source, FirstArgSelector())
    }
}
