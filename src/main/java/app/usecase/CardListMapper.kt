package app.usecase

import app.data.DateItem
import healthcard.HealthCard

/** The stored health cards as the list shows them, newest test first (the list groups by month). */
object CardListMapper : (List<HealthCard>) -> List<DateItem> {
    override fun invoke(cards: List<HealthCard>): List<DateItem> =
        cards.sortedByDescending { it.checkDate }
            .map { DateItem(it.id, it.name, it.nursingHome, it.hospital, it.checkDate, it.data) }
}
