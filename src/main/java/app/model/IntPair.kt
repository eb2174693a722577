/*
 * Holds two Int values; as a plain class, it compares by reference rather than by value.
 */
package app.model

class IntPair(
    val first: Int,
    val second: Int
) {

}
