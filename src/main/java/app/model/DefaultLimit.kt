/*
 * A single Outcome instance, visible only in this module, with the value 100.
 */
package app.model

internal object DefaultLimit: Outcome(100)
