/*
 * Implements Refreshable with a refresh call that has no effect.
 */
package app.mapper

import app.repository.Refreshable

class NoOpListener : Refreshable {
    override fun refresh() {
        /* empty */
    }
}
