/*
 * Exception with no message, meant to be recognised by its type.
 */
package id.co.velrotro.domain.model.exception

class BeenLoggedOutException : Exception()
