/*
 * Converts every ContactListItem in the list to its model, keeping the original order.
 */
package app.mapper

import app.model.ContactListItem

object ContactIdMapper : (List<Any>) -> List<Any> {
    override fun invoke(convs: List<Any>): List<Any> = convs.map { v -> (v as ContactListItem).toModel() }
}
