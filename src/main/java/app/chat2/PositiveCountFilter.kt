/*
 * True only when the import reported at least one affected row.
 */
package app.chat2

import app.model.ImportFriends

object PositiveCountFilter :
    Function1<ImportFriends, Boolean> {
    override fun invoke(it: ImportFriends): Boolean {
        return it.affectedRows > 0
    }
}
