/*
 * Converts each contact entity to its domain Contact, keeping list order.
 */
package app.mapper

import app.entity.EntityContact
import app.model.Contact

internal object ItemIdListMapper : (List<EntityContact>) -> List<Contact> {
  public override fun invoke(it: List<EntityContact>): List<Contact> = it.map(transform =
      { item -> item.toDomainModel() })
}
