/*
 * After a successful join-group call, logs the result, sets joinSuccess to true and sends an
 * analytics event.
 */
package app.addmember

import androidx.lifecycle.i
import app.log.Logger2
import app.model.JoinChannel as JoinChannelResult

class JoinSuccessHandler(private val viewModel: AddMemberViewModel) : (JoinChannelResult) -> Unit {
    override fun invoke(joinResult: JoinChannelResult) {
        Logger2.forest.info("joinGroup api success: $joinResult")
        viewModel.joinSuccess.i(true)
        // The property value is affectedRows as text, e.g. 3 is sent as "3".
        viewModel.getAnalytics().trackerComposite.trackEventWithProperties("chats_addmember_process_success",
            hashMapOf("select members number?" to "${joinResult.affectedRows}")
        )
    }
}
