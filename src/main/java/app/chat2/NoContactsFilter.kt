/*
 * Accepts successful results and NoContactsException failures; any other failure returns false.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoContactsException

object NoContactsFilter : Function1<Result<*>, Boolean> {
    override fun invoke(it: Result<*>): Boolean {
        val cause = it.exceptionOrNull()
        return cause == null || cause is NoContactsException
    }
}
