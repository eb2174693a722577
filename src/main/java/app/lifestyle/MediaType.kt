/*
 * Media kinds with integer codes: IMAGE is 0, VIDEO is 1.
 */
package app.lifestyle

enum class MediaType(val type: Int) {
    IMAGE(0),
    VIDEO(1)
}
