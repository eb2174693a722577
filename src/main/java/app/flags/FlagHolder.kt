/*
 * Holds three read-only booleans and has no behaviour of its own.
 */
package app.flags

class FlagHolder(
    val first: Boolean,
    val second: Boolean,
    val third: Boolean
)
