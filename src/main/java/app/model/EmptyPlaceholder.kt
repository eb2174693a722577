/*
 * Declares a singleton LocationStatus subtype that carries no state of its own.
 */
package app.model

object EmptyPlaceholder : LocationStatus()
