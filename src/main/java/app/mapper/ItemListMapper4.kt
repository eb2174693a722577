/*
 * Maps health-card entities one-to-one onto DateItem values, keeping the input order.
 */
package app.mapper

import app.entity.EntityHealthCard
import app.data.DateItem

object ItemListMapper4 : (List<EntityHealthCard>) -> List<Any?> {
    override operator fun invoke(it: List<EntityHealthCard>): List<Any?> {
        // Fields go in positionally: id, name, diagnosis, hospitalName, testDate, then imageSid9.
        return it.map { item ->
            DateItem(
                item.id,
                item.name,
                item.diagnosis,
                item.hospitalName,
                item.testDate,
                item.imageSid9
            )
        }
    }
}
