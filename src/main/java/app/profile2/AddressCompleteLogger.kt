/*
 * Completion callback that only writes one verbose log line.
 */
package app.profile2

import app.log.Logger2

internal object AddressCompleteLogger : () -> Unit {
    override fun invoke() {
        Logger2.forest.verbose("address- onComplete")
    }
}
