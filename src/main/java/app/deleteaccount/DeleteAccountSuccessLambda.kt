/*
 * Ignores the DataEvent contents and only sets successLiveData to true, which must happen on the
 * main thread.
 */
package app.deleteaccount

import app.event.DataEvent

class DeleteAccountSuccessLambda(private val viewModel: DeleteAccountViewModel) : Function1<DataEvent, Unit> {
    override fun invoke(it: DataEvent) {
        viewModel.successLiveData.value = true
    }
}
