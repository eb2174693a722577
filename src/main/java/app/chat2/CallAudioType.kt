/*
 * Names the three audio states a call can take.
 */
package app.chat2

enum class CallAudioType {
    Mute, Audio, Other
}
