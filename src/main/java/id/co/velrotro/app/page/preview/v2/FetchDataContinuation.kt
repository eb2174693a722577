/*
 * Loads shared media pages for the current params into the adapter, and the view model's callback
 * shows or hides the toolbar.
 */
package id.co.velrotro.app.page.preview.v2

import app.action.setVisibleOrInvisible
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PreviewMediaMessageActivity.fetchDataContinuation() {
    // Returns without loading anything while params is null.
    val param = params.value ?: return
    viewModel.getSharedMedia(param) { visible ->
        binding.toolbar setVisibleOrInvisible visible
    }
        .collectLatest { adapter.submitData(it) }
}
