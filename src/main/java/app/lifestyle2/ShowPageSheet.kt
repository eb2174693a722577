/*
 * Handles a hashtag tap. It records the start offset in the post view model, then opens the
 * hashtag list dialog with the item wrapped as its key_param argument, using the child fragment
 * manager.
 */
package app.lifestyle2

import android.os.Bundle
import app.lifestyle.hashtag.LifestyleHashtagListDialogFragment
import explore.ExploreItem

class ShowPageSheet(
    private val fragment: LifestyleFragment,
    private val item: ExploreItem,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.postViewModel.pendingStartOffset = value as Int
        val flag = LifestyleHashtagListDialogFragment.NO_THEME
        // The item must be a Hashtag; for any other type this cast throws after the offset is
        // already stored.
        val param = LifestyleHashtagListDialogFragment.Param(item as ExploreItem.Hashtag)
        val dialog = LifestyleHashtagListDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("key_param", param)
        dialog.arguments = bundle
        dialog.show(fragment.childFragmentManager, LifestyleHashtagListDialogFragment::class.simpleName)
    }
}
