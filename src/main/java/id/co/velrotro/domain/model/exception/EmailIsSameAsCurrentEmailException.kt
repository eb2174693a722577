/*
 * Exception with no message or cause, meant to be recognised by its type.
 */
package id.co.velrotro.domain.model.exception

class EmailIsSameAsCurrentEmailException : Exception()
