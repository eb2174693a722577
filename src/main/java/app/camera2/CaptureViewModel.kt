/*
 * Holds the capture screen's shared state. Each photo, recording, stop and remaining-time holder
 * is also exposed under a second property that refers to the same object. It also holds the flash
 * state, which starts at false, the press length and two timer handles.
 */
package app.camera2

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import uv.c_2

class CaptureViewModel : BaseViewModel() {
    val takePhoto = b0_2<Boolean>()
    val takePhotoEvent: b0_2<Boolean> = takePhoto

    val recording = b0_2<Boolean>()
    val recordingState: b0_2<Boolean> = recording

    val stopRecording = b0_2<Boolean>()
    val stopRecordingEvent: b0_2<Boolean> = stopRecording

    val remainingTime = b0_2<Long>()
    val remainingTimeState: b0_2<Long> = remainingTime

    val flashState = b0_2(false)

    /**
     * Milliseconds the button has been held. It is reset to 0 on press down and raised by 100 per
     * tick; over 1000 counts as a long press.
     */
    var pressDuration: Long = 0L
    var pressTimer: c_2? = null
    var recordTimer: c_2? = null
}
