/*
 * Exception that carries a CheckPinCode value as a readable property for whoever catches it.
 */
package id.co.velrotro.domain.interactor

import app.model.CheckPinCode

class LoginException(val checkPinCode: CheckPinCode) : Exception()
