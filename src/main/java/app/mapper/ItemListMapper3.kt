package app.mapper

import app.entity.EntityAddress

object ItemListMapper3 {
    operator fun invoke(input: List<EntityAddress>): List<AddressBookItem> {
        // Keeps input order and count; an empty input gives an empty list.
        return input.map { it.toEntity() }
    }
}
