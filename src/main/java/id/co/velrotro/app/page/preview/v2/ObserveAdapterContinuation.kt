/*
 * Watches the adapter's load states and, once the snapshot holds items and the state matches,
 * scrolls to the page for the message this screen was opened for. It then starts current-item
 * observation and hides the loading view.
 */
package id.co.velrotro.app.page.preview.v2

import app.action.setHiddenOrInvisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * collectLatest cancels an unfinished block, including its delay, when a new distinct load state
 * arrives.
 */
internal suspend fun PreviewMediaMessageActivity.observeAdapterContinuation() {
    adapter.loadStateFlow
        .distinctUntilChangedBy { it.d.b }
        .collectLatest { s ->
            if (adapter.snapshot().isNotEmpty() && s.b is w3.b1_2.c_2) {
                // Find the page item that matches the message this screen was opened for
                val position = adapter.snapshot().indexOfFirst {
                    it?.describe() == viewModel.buildMetadataKey(
                        params.value!!.offsetMillis,
                        params.value!!.metadataUrl
                    )
                }
                g50.a_2.a.l("PreviewMediaAct")
                g50.a_2.a.a("position:$position")
                binding.recyclerView.scrollToPosition(position)
                // Waits half a second after the scroll before observeCurrentItem runs.
                delay(500L)
                observeCurrentItem()
                binding.viewLoading setHiddenOrInvisible false
            }
        }
}
