/*
 * Exception whose required, non-null message string is passed to Exception.
 */
package id.co.velrotro.domain.model.exception

class UnknownParameterException(message: String) : Exception(message)
