/*
 * Moves a dialled call to InCall once the callee's audio arrives.
 */
package id.co.velrotro.app.service.call

internal suspend fun LiveKitService.notifyCalleeAccept() {
    setMicrophoneEnabled(true)
    setMicrophoneEnabled(!isMuted)
    onCallConnected()
    callEvents.onNext(InCall())
}
