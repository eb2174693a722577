/*
 * Sealed base class whose subclasses each carry an integer code.
 */
package app.model

sealed class Outcome (val code: Int){
}
