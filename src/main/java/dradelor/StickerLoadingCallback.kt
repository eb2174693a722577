package dradelor

import action.setHiddenOrInvisible
import action.show
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity

class StickerLoadingCallback(val activity: DradeLorActivity) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        // The branches mirror each other: loading shows the skeleton and hides the list, otherwise
        // the skeleton is hidden and the list shown.
        if (isLoading) {
            this.activity.getBinding().layoutSkeleton.b()
            val shimmerLayout: ShimmerFrameLayout = this.activity.getBinding().layoutSkeleton
            show(shimmerLayout)
            val dradeLorRecyclerView: RecyclerView = this.activity.getBinding().recyclerDradeLor
            // Both branches pass false, so the list and the skeleton are hidden the same way.
            setHiddenOrInvisible(dradeLorRecyclerView, false)
        } else {
            this.activity.getBinding().layoutSkeleton.c()
            val shimmerLayout: ShimmerFrameLayout = this.activity.getBinding().layoutSkeleton
            setHiddenOrInvisible(shimmerLayout, false)
            val dradeLorRecyclerView: RecyclerView = this.activity.getBinding().recyclerDradeLor
            show(dradeLorRecyclerView)
        }
    }
}
