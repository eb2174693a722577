/*
 * A Choice that carries a single integer id.
 */
package app.lifestyle

data class SingleChoice(val id: Int) : Choice()
