package app.lifestyle2

import androidx.lifecycle.d
import androidx.lifecycle.k
import entity.PostEntity

class ScrollToTopObserver(
    private val viewModel: PostFeedViewModel
) : (List<PostEntity>) -> Unit {
    /**
     * Does nothing until the feed holds a value, so the first load never scrolls.
     */
    private var fragment: LifestyleFragment? = null

    /** The feed screen's form: it observes the view model's scroll-to-top requests with it. */
    constructor(fragment: LifestyleFragment) : this(fragment.viewModel) {
        this.fragment = fragment
    }

    /** A request to go back to the top scrolls the feed to its first row. */
    operator fun invoke(scroll: Boolean) {
        if (scroll) fragment?.gridLayoutManager?.scrollToPositionWithOffset(0, 0)
    }

    override operator fun invoke(value: List<PostEntity>) {
        if (viewModel.lifeStylePostFeed.d() != null) {
            // Compares first post ids only. An empty new list against a non-empty feed also counts
            // as new.
            val isNewPost = value.firstOrNull()?.postId !=
                viewModel.lifeStylePostFeed.d()?.firstOrNull()?.postId
            if (isNewPost){
                viewModel.scrollToTop.k(true)
            }
        }
    }
}
