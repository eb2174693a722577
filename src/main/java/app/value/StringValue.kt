/*
 * Declares a type that exposes a single read-only string.
 */
package app.value

interface StringValue {
    val value: String
}
