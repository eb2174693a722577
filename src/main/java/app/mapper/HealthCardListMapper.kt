/*
 * Converts an ApiHealthCardList into its mapped cards, paired with a flag that says whether more
 * cards may still be added.
 */
package app.mapper

import healthcard.HealthCard
import id.co.velrotro.app.data.remote.response.ApiHealthCardList

object HealthCardListMapper : Function1<ApiHealthCardList, Pair<Boolean, List<HealthCard>>> {
    override fun invoke(healthCardList: ApiHealthCardList): Pair<Boolean, List<HealthCard>> = healthCardList.run {
        // The flag is true only while fewer than five cards exist: four cards give true, and five
        // give false.
        val isBelowLimit = healthCards.size < 5
        val cards = healthCards.map { card -> card.toHealthCard() }
        Pair(isBelowLimit, cards)
    }
}
