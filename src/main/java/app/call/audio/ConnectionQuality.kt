/*
 * Four connection quality levels; the empty companion object lets extension functions be called on
 * the enum type itself.
 */
package app.call.audio

enum class ConnectionQuality {
    EXCELLENT, GOOD, POOR, UNKNOWN;

    companion object
}
