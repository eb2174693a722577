/*
 * Wraps a Contact with a mutable selected flag and a fixed selectable flag.
 */
package app.model

data class SelectableContact(
    val contact: Contact,
    var isSelected: Boolean,
    val isSelectable: Boolean
)
