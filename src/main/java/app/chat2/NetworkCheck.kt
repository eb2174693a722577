/*
 * Gates a health-card fetch on connectivity: false throws NoNetworkException, and true returns the
 * repository's health-card source for id.
 */
package app.chat2

import io.reactivex.SingleSource
import healthcard.HealthCard
import id.co.velrotro.domain.model.exception.NoNetworkException

class NetworkCheck(
    private val owner: HealthCardLoader,
    private val id: Long,
) : Function1<Boolean, SingleSource<HealthCard>> {
    override fun invoke(networkAvailable: Boolean): SingleSource<HealthCard> {
        if (!networkAvailable)
            throw NoNetworkException()

        return owner.healthCardRepository.getHealthCard(id)
    }
}
