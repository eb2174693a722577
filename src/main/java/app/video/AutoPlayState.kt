/*
 * Holds a single mutable enabled flag that starts as true.
 */
package app.video

class AutoPlayState {
    var enabled: Boolean = true
}
