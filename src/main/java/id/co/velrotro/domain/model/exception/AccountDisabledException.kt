/*
 * Exception with no message or cause, thrown and caught by its class.
 */
package id.co.velrotro.domain.model.exception

class AccountDisabledException : Exception()
