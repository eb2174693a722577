/*
 * Throws EmailIsSameAsCurrentEmailException when given true and returns normally on false, turning
 * the flag into an error.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.EmailIsSameAsCurrentEmailException

object EmailChangeValidator : (Boolean) -> Unit {

    override fun invoke(isSame: Boolean) {
        if (isSame) throw EmailIsSameAsCurrentEmailException()
    }
}
