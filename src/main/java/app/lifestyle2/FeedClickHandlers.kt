package app.lifestyle2

import app.view.ViewLifeStylePost
import explore.ExploreItem
import id.co.velrotro.app.R
import app.action.getThemeColor
import id.co.velrotro.app.service.lifestyle.AddPostState

/** The media volume changed: the playing video follows it (muted at zero). */
class VolumeChangeHandler(private val fragment: LifestyleFragment) : (Int) -> Unit {
    override fun invoke(volume: Int) {
        fragment.player?.volume = if (volume > 0) 1f else 0f
    }
}

/** The app went to the background: the feed's video stops. */
class AppStateHandler(private val fragment: LifestyleFragment) : (Boolean) -> Unit {
    override fun invoke(inForeground: Boolean) {
        if (!inForeground) fragment.stopPlayback()
    }
}

object AppStateErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = timber.log.Timber.e(error)
}

/**
 * The user's post upload changed: its row in the main feed follows the state (AddPostStateHandler), and a finished upload
 * (back to idle) offers the new-post label.
 */
class NewPostAddedHandler(private val fragment: LifestyleFragment) : (AddPostState) -> Unit {
    private var uploading = false

    override fun invoke(state: AddPostState) {
        AddPostStateHandler(fragment)(state)
        if (state is AddPostState.IdleState && uploading) fragment.updateNewPostView(true)
        uploading = state is AddPostState.Processing
    }
}

/** The map page's no-result action: loads the posts around the map again. */
class TextActionClickHandler(private val fragment: LifestyleFragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) = fragment.refreshFeed(true)
}

/** The next page of a hashtag's posts, after the last post shown. */
class HashtagLoadMoreListener(private val fragment: LifestyleFragment, private val page: ExploreItem.Hashtag) : () -> Unit {
    override fun invoke() {
        val lastId = fragment.postAdapter.currentPosts().lastOrNull()?.postId ?: return
        fragment.viewModel.fetchHashtagPostList(page.hashtagId, fragment.requireContext().getThemeColor(R.attr.grey02), lastId)
    }
}

/** The next page of a place's posts, after the last post shown. */
class PoiLoadMoreListener(private val fragment: LifestyleFragment, private val page: ExploreItem.PoiInfo) : () -> Unit {
    override fun invoke() {
        val lastId = fragment.postAdapter.currentPosts().lastOrNull()?.postId ?: return
        fragment.viewModel.fetchPoiPostList(page.poiId, fragment.requireContext().getThemeColor(R.attr.grey02), lastId)
    }
}

/** The next page of the posts around the map's centre. */
class MapLoadMoreListener(private val fragment: LifestyleFragment, private val page: ExploreItem.PoiMap) : () -> Unit {
    override fun invoke() {
        val center = fragment.poiMapViewModel.mapCenter.value ?: return
        fragment.viewModel.fetchNearbyPostListByLocation(
            center.latitude, center.longitude, page.poiCategoryIds, false,
            fragment.requireContext().getThemeColor(R.attr.grey02)
        )
    }
}

/** The next page of an explore category, after the last post shown. */
class CategoryLoadMoreListener(private val fragment: LifestyleFragment, private val page: ExploreItem.ExploreCategory) : () -> Unit {
    override fun invoke() {
        val lastId = fragment.postAdapter.currentPosts().lastOrNull()?.postId ?: return
        fragment.viewModel.fetchExplorePostsByCategory(page.category.id, fragment.requireContext().getThemeColor(R.attr.grey02), lastId)
    }
}

/** The feed's handler of a post row's taps. */
typealias PostActionHandler = PostActionListener
