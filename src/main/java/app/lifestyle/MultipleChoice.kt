/*
 * Choice subtype holding a list of ids, compared by value.
 */
package app.lifestyle

data class MultipleChoice(val ids: List<Int>) : Choice()
