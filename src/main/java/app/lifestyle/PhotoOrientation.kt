/*
 * Each orientation carries a fixed integer type: square 0, landscape 1, portrait 2.
 */
package app.lifestyle

enum class PhotoOrientation(val type: Int) {
    SQUARE(0),
    LANDSCAPE(1),
    PORTRAIT(2)
}
