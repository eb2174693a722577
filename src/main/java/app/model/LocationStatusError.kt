/*
 * Stateless LocationStatus singleton for the error case, compared by identity.
 */
package app.model

object LocationStatusError : LocationStatus()
