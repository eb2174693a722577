/*
 * Casts the input to a list and maps each ContactListItem to its model, preserving order.
 */
package app.mapper

import app.model.ContactListItem

object ContactListMapper : (Any) -> Any {
    override fun invoke(list: Any): Any {
        return (list as List<*>).map { entity ->
            (entity as ContactListItem).toModel()
        }
    }
}
