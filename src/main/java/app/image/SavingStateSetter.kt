/*
 * Sets savingState to true synchronously for any event, so it must run on the main thread.
 */
package app.image

import app.event.DataEvent

class SavingStateSetter(val viewModel: ImageViewModel) : (DataEvent) -> Unit {

    override fun invoke(event: DataEvent) {
        viewModel.savingState.value = true
    }
}
