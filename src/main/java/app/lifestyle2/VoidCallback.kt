/*
 * Single-method listener whose onComplete takes no arguments and returns nothing.
 */
package app.lifestyle2

interface VoidCallback {
    fun onComplete()
}
