package app.lifestyle2

import entity.PostEntity

class ScrollToTopObserver(
    private val viewModel: PostFeedViewModel
) : (List<PostEntity>) -> Unit {
    /**
     * Does nothing until the feed holds a value, so the first load never scrolls.
     */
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
