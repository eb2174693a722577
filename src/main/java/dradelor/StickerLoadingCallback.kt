/*
 * Switches the activity's skeleton shimmer layout and sticker recycler view between loading and
 * loaded states based on one Boolean.
 */
package dradelor

import app.action.setHiddenOrInvisible
import app.action.show
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity

class StickerLoadingCallback(val activity: DradeLorActivity) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        // In the true branch the shimmer starts, the skeleton gets show(), and the recycler view
        // gets setHiddenOrInvisible(false). The false branch reverses which view gets which call.
        if (isLoading) {
            this.activity.binding.layoutSkeleton.startShimmer()
            val shimmerLayout: ShimmerFrameLayout = this.activity.binding.layoutSkeleton
            shimmerLayout.show()
            val dradeLorRecyclerView: RecyclerView = this.activity.binding.recyclerDradeLor
            dradeLorRecyclerView.setHiddenOrInvisible(false)
        } else {
            // The shimmer is stopped on every false call, so repeated false values stop it again
            // without harm.
            this.activity.binding.layoutSkeleton.stopShimmer()
            val shimmerLayout: ShimmerFrameLayout = this.activity.binding.layoutSkeleton
            shimmerLayout.setHiddenOrInvisible(false)
            val dradeLorRecyclerView: RecyclerView = this.activity.binding.recyclerDradeLor
            dradeLorRecyclerView.show()
        }
    }
}
