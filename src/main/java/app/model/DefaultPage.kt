/*
 * Declares a single shared Outcome instance, constructed with the value 20.
 */
package app.model

object DefaultPage : Outcome(20)
