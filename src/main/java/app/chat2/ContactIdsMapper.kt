package app.chat2

import app.model.Contact

/**
 * Keeps input order and duplicates, with one phone entry per contact.
 */
object ContactIdsMapper : (List<Contact>) -> List<String> {
    override fun invoke(it: List<Contact>) = it.map { it.phone }

    /** The name the Java-shaped callers use for this object. */
    val INSTANCE get() = this
}
