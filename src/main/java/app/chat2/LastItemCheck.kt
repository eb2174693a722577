/*
 * True for an empty list, or when its last contact is not approved.
 */
package app.chat2

import app.model.Contact

object LastItemCheck : Function1<List<Contact>, Boolean> {
    override fun invoke(p1: List<Contact>): Boolean {
        return p1.lastOrNull() !is Contact || p1.last().isNotApproved()
    }
}
