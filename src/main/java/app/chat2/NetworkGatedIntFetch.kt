/*
 * A false flag throws NoNetworkException before any request is made. A true flag fetches the
 * channel members for the fixed page index.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.Single

internal class NetworkGatedIntFetch(
    private val repository: MessageUseCase,
    private val pageIndex: Int,
) : Function1<Boolean, Single<ChannelMembers>> {
    override fun invoke(it: Boolean): Single<ChannelMembers> {
        if (!it) throw NoNetworkException()
        return repository.fetchChannelMembers(pageIndex)
    }
}
