/*
 * Stateless LocationStatus singleton for the idle case, compared by identity.
 */
package app.model

object LocationStatusIdle : LocationStatus()
