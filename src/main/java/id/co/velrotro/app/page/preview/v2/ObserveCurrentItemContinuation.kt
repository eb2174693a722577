/*
 * While the lifecycle is at least STARTED, share and download are visible only when the flag is
 * true and the image preview's message is not remote.
 */
package id.co.velrotro.app.page.preview.v2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import id.co.velrotro.app.R

internal suspend fun PreviewMediaMessageActivity.observeCurrentItemContinuation(item: MessagePreview, it: Boolean) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        binding.toolbar.menu.findItem(R.id.share)?.isVisible =
            !(item as MessagePreview.ImagePreview).message.isRemote() && it
        binding.toolbar.menu.findItem(R.id.download)?.isVisible =
            !(item as MessagePreview.ImagePreview).message.isRemote() && it
    }
}
