/*
 * Exception with no message or cause, distinguished only by its class.
 */
package id.co.velrotro.domain.model.exception

class IllegalLengthException : Exception()
