/*
 * Exception with no message or cause, recognised only by its type.
 */
package id.co.velrotro.domain.model.exception

class LifestylePostNotFoundException : Exception()
