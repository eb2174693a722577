/*
 * Handles a failed join-group call: it logs the error, then separates seat-limit errors from all
 * others.
 */
package app.addmember

import androidx.lifecycle.i
import app.log.Logger2
import id.co.velrotro.domain.model.exception.GroupUpperLimitException

class JoinErrorHandler(private val viewModel: AddMemberViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger2.forest.debug("joinGroup api error: $it")
        // On a seat-limit error, non-null memberIds replace selectedUserIds before upperLimitError
        // is set; any other error goes to handleThrowable.
        if (it is GroupUpperLimitException) {
            it.memberIds?.let {
                viewModel.selectedUserIds.i(it)
            }
            viewModel.upperLimitError.i(it)
        } else {
            viewModel.handleThrowable(it)
        }
    }
}
