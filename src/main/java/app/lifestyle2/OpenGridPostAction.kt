/*
 * Handles a tap on a post in the explore grid. It stores the tapped start offset in the post view
 * model, tracks a click event tagged with the category id, and then opens the explore list dialog
 * for the item.
 */
package app.lifestyle2

import android.os.Bundle
import explore.ExploreItem
import app.lifestyle.explore.LifestyleExploreListDialogFragment

class OpenGridPostAction(
    private val fragment: LifestyleFragment,
    private val item: ExploreItem,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.postViewModel.pendingStartOffset = value as Int

        val exploreTracker = fragment.exploreTracker
        // The item must be an ExploreCategory; for any other type this cast throws after the
        // offset is already stored.
        val pair0 = Pair("category", (item as ExploreItem.ExploreCategory).category.id)
        val bundle = mapOf(pair0)
        exploreTracker.eventTrackingManager.track("Lifestyle_ExploreGrid_clickPost", bundle)

        val flag = LifestyleExploreListDialogFragment.DEFAULT_FLAG
        val param = LifestyleExploreListDialogFragment.Param(item)
        val dialog = LifestyleExploreListDialogFragment()
        val args = Bundle()
        args.putSerializable("key_param", param)
        dialog.arguments = args
        // The dialog is shown through the child fragment manager, tagged with its class name.
        dialog.show(fragment.childFragmentManager, LifestyleExploreListDialogFragment::class.simpleName)
    }
}
