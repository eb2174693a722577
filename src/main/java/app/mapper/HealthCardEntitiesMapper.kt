package app.mapper

import app.entity.EntityHealthCard
import healthcard.HealthCard

/** Maps the stored health cards to domain cards, keeping their order. */
object HealthCardEntitiesMapper : (List<EntityHealthCard>) -> List<HealthCard> {
    override fun invoke(cards: List<EntityHealthCard>): List<HealthCard> = cards.map { it.toHealthCard() }
}

/** The stored card as a domain card: diagnosis, hospital, test date and SID9 image carry over. */
fun EntityHealthCard.toHealthCard(): HealthCard =
    HealthCard(id, name, diagnosis, hospitalName, testDate, imageSid9)

/** The domain card as the health card table stores it. */
fun HealthCard.toEntity(): EntityHealthCard =
    EntityHealthCard(id, name, nursingHome, hospital, checkDate, data)
