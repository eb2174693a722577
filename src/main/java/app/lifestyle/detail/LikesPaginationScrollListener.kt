/*
 * A scroll listener that requests the next page of likes once scrolling stops near the end of the
 * list. It asks the activity's view model for entries after the last row's lifeStyleId.
 */
package app.lifestyle.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewLifeStyleLike
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostViewLikesActivity

class LikesPaginationScrollListener(private val activity: LifeStylePostViewLikesActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once per stop rather than on each
        // scroll step.
        if (newState == 0) {
            val lm = rv.getLayoutManager() as LinearLayoutManager
            val lastVisible = lm.findLastVisibleItemPosition()
            if (activity.adapter.itemCount != 0 && lastVisible <= activity.adapter.itemCount - 1) {
                // Loads only within the last ten rows. With 50 items, a last visible position of
                // 40 or more loads, and 39 returns.
                if (lastVisible < activity.adapter.itemCount - 10) return
                val vm = activity.postViewModelLazy.value
                val postId = activity.postIdLazy.value
                val lifeStyleLike = activity.adapter.currentList
                val itemA = lifeStyleLike.last()
                vm.loadPosts(postId, (itemA as ViewLifeStyleLike).lifeStyleId)
            }
        }
    }
}
