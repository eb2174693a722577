/*
 * Links RecordingView events to the chat view model by cancelling, completing or backing up
 * recording and input state.
 */
package id.co.velrotro.app.page.chat.view

import androidx.lifecycle.k
import androidx.lifecycle.d

class RecordingListener(private val activity: ChatActivity) : RecordingView.RecordingListener {

    override fun onRecordStart() {
        activity.viewModel.apply {
            // This branch runs when either the subject or its value is null.
            if (recordingSubject?.value == null) {
                cancelRecording()
                showRecordTip()
            } else {
                recordingSubject?.onComplete()
            }
        }
    }

    override fun onRecordSend() {
        // The non-null assertion throws if d() returns null.
        val state = activity.viewModel.inputState.d()!!
        if (state !is ChatInputState.Backed) {
            // A Wrapper is unwrapped first, so Wrapper(TextChanged("hi")) becomes
            // Backed(TextChanged("hi")); a Backed state is left as it is.
            activity.viewModel.inputState.k(ChatInputState.Backed(if (state is ChatInputState.Wrapper) state.state else state))
        }
    }

    override fun onRecordCancel() {
        activity.viewModel.cancelRecording()
    }
}
