/*
 * Dispatches one of several deferred actions by index, casting the target to the type each branch
 * expects, so a mismatched index and target pair throws ClassCastException when run. Branch 0
 * shares the scrollToTop flag with PointUsedFragment and ResumeScrollListener. Branch 2 tears down
 * the audio switch held by an AudioFocusManager. Any index other than 0 to 4 treats the target as
 * a function with no arguments and calls it.
 */
package app.page.pointused

import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.lannovo.events.EditorStateHolder
import audio.AudioSwitchDevice
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity
import ly.img.android.lannovo.ui.widgets.TrimSlider
import media.AudioFocusManager

/**
 * Runs the deferred action selected by [index] on [target].
 */
class IndexedRunnable(private val index: Int, private val target: Any) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val fragment = target as PointUsedFragment
                // Scrolls only when an invalidation has set the flag, and clears it so later runs
                // do nothing until the next invalidation.
                if (fragment.scrollToTop) {
                    (fragment.binding.emptyView as RecyclerView).scrollToPosition(0)
                    fragment.scrollToTop = false
                }
            }
            1 -> {
                val activity = target as BelreVoDetailActivity
                val buttonRemarkSeeMore = activity.binding.text1
                // Reads lineCount before capping maxLines, so the see-more control reflects the
                // full text: with five laid-out lines it is shown, and then the label is cut to
                // two lines.
                buttonRemarkSeeMore.setVisibleOrGone(activity.binding.label2.lineCount > 2)
                activity.binding.label2.maxLines = 2
            }
            2 -> {
                val manager = target as AudioFocusManager
                val audioSwitch = manager.audioSwitch
                // A null switch skips teardown, but the manager's reference is still cleared
                // below.
                if (audioSwitch != null) {
                    val scanner = audioSwitch.deviceScanner
                    when (audioSwitch.state) {
                        // From ACTIVATED, the code first restores the audio mode, microphone mute
                        // and speakerphone state saved in the device manager and releases audio
                        // focus, then takes the same stop steps as STARTED.
                        AudioSwitchDevice.State.ACTIVATED -> {
                            // Deactivate first: restore the saved audio settings and release focus
                            when (audioSwitch.state) {
                                AudioSwitchDevice.State.ACTIVATED -> {
                                    audioSwitch.closeActiveDevice()
                                    val deviceManager = audioSwitch.audioDeviceManager
                                    val audioManager = deviceManager.audioManager
                                    audioManager.mode = deviceManager.savedAudioMode
                                    audioManager.isMicrophoneMute = deviceManager.savedMicrophoneMute
                                    deviceManager.enableSpeakerphone(deviceManager.savedSpeakerphoneState)
                                    // API 26 and above release the stored focus request and drop
                                    // it; older versions abandon focus through the change
                                    // listener.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        val request = deviceManager.audioRequest
                                        if (request != null) {
                                            audioManager.abandonAudioFocusRequest(request)
                                        }
                                        deviceManager.audioRequest = null
                                    } else {
                                        audioManager.abandonAudioFocus(deviceManager.audioFocusChangeListener)
                                    }
                                    audioSwitch.state = AudioSwitchDevice.State.STARTED
                                }
                                else -> {}
                            }
                            scanner.stop()
                            audioSwitch.listener = null
                            audioSwitch.state = AudioSwitchDevice.State.STOPPED
                        }
                        AudioSwitchDevice.State.STARTED -> {
                            scanner.stop()
                            audioSwitch.listener = null
                            audioSwitch.state = AudioSwitchDevice.State.STOPPED
                        }
                        // Stopping a switch that is already stopped only logs a debug message.
                        AudioSwitchDevice.State.STOPPED ->
                            audioSwitch.logger.debug("AudioSwitch", "Redundant stop() invocation while already in the stopped state")
                        else -> {}
                    }
                }
                // Runs for every switch state, including a null switch.
                manager.audioSwitch = null
            }
            3 -> EditorStateHolder.refresh(target as EditorStateHolder)
            4 -> (target as TrimSlider).requestLayout()
            else -> (target as () -> Any?)()
        }
    }
}
