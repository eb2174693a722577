/*
 * Handles a URL preview failure by calling setHiddenOrInvisible(false) on both the skeleton root
 * and the preview root, then passing the throwable on to l1_2.e.
 */
package app.lifestyle2

import app.action.setHiddenOrInvisible
import id.co.velrotro.domain.model.exception.IgnoreException
import java.util.NoSuchElementException

internal class HidePreviewSkeletons(
    private val binding: CommentAdapter.CommentViewHolder
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        binding.urlPreviewSkeletonBinding.root.setHiddenOrInvisible(false)
        binding.urlPreviewBinding.root.setHiddenOrInvisible(false)
        // NoSuchElementException and IgnoreException stop here and are not passed on; every other
        // throwable is.
        if (throwable !is NoSuchElementException && throwable !is IgnoreException) {
            androidx.camera.core.impl.l1_2.e(g50.a_2.a, throwable, throwable)
        }
    }
}
