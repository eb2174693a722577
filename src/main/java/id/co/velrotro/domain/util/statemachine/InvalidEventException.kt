/*
 * An IllegalArgumentException subtype created with no message and no cause.
 */
package id.co.velrotro.domain.util.statemachine

class InvalidEventException : IllegalArgumentException()
