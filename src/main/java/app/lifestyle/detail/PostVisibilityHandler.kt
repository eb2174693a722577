package app.lifestyle.detail

import app.event.FeedEvent
import app.view.LifeStyleCommentItem as ViewLifeStyleItem
import app.view.ViewLifeStylePost

class PostVisibilityHandler(
    private val viewModel: LifeStylePostDetailViewModel,
    private val isOwnPost: Boolean
) : (Pair<List<ViewLifeStyleItem>, String?>) -> Unit {
    override fun invoke(pair: Pair<List<ViewLifeStyleItem>, String?>) {
        val posts = pair.first
        // The second value becomes the title; null is stored as it is.
        viewModel.titleState.value = pair.second

        // Own posts are posted as a change event built from the post item. Other posts replace
        // the comment state.
        if (isOwnPost) {
            viewModel.eventBus.post(FeedEvent.PostChanged(posts.filterIsInstance<ViewLifeStylePost>().first()))
        } else {
            viewModel.commentState.value = UpdatePostAndComment(posts)
        }
    }
}
