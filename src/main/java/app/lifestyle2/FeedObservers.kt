package app.lifestyle2

import app.view.ViewLifeStylePost
import com.google.android.gms.maps.model.LatLng
import app.poi.PoiMarker
import app.action.hide
import app.action.show
import explore.ExploreItem

/** The feed's list: shown through the adapter with a diff. */
class PostsObserver(private val fragment: LifestyleFragment) : (List<ViewLifeStylePost>) -> Unit {
    override fun invoke(posts: List<ViewLifeStylePost>) = fragment.onPostsLoaded(posts)
}

/** A further page: added after the rows shown. */
class MorePostsObserver(private val fragment: LifestyleFragment) : (List<ViewLifeStylePost>) -> Unit {
    override fun invoke(posts: List<ViewLifeStylePost>) {
        val adapter = fragment.postAdapter
        val start = adapter.items.size
        adapter.items.addAll(posts)
        adapter.notifyItemRangeInserted(start, posts.size)
    }
}

/** Nothing to show: profile pages say there are no posts, the other pages that none was found. */
class EmptyStateObserver(private val fragment: LifestyleFragment) : (Boolean) -> Unit {
    override fun invoke(isEmpty: Boolean) {
        if (!isEmpty) {
            fragment.binding.textNoPost.hide(false)
        } else if (fragment.lifestylePage is ExploreItem.Profile || fragment.lifestylePage == ExploreItem.ErrorItem) {
            fragment.showNoPosts()
        } else {
            fragment.showNoPostFound()
        }
    }
}

class NewPostObserver(private val fragment: LifestyleFragment) : (Boolean) -> Unit {
    override fun invoke(hasNewPost: Boolean) = fragment.updateNewPostView(hasNewPost)
}

/** Pull-to-refresh spins while the feed reloads. */
class RefreshingObserver(private val fragment: LifestyleFragment) : (Boolean) -> Unit {
    override fun invoke(refreshing: Boolean) {
        fragment.binding.layoutSwipeRefresh.isRefreshing = refreshing
    }
}

/** The map moved: a map page in StandardMode loads the posts around its new centre. */
class LocationObserver(private val fragment: LifestyleFragment) : (LatLng) -> Unit {
    override fun invoke(center: LatLng) {
        if (fragment.lifestylePage is ExploreItem.PoiMap && fragment.feedMode is FeedMode.StandardMode) {
            fragment.loadPosts()
        }
    }
}

/** The map's places: without any, a map page shows its no-result view instead of the list. */
class PoiResultObserver(private val fragment: LifestyleFragment) : (List<PoiMarker>) -> Unit {
    override fun invoke(places: List<PoiMarker>) {
        if (fragment.lifestylePage !is ExploreItem.PoiMap) return
        if (places.isEmpty()) {
            fragment.binding.layoutPoiMapNoResult.show()
            fragment.binding.recyclerViewLifeStylePost.hide(false)
        } else {
            fragment.binding.layoutPoiMapNoResult.hide(false)
            fragment.binding.recyclerViewLifeStylePost.show()
        }
    }
}

/** The hashtag page's placeholder shimmers until its first page arrives. */
class ShimmerObserver(private val fragment: LifestyleFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        val shimmer = fragment.binding.shimmerHashtagPhotoList
        if (visible) {
            shimmer.show()
            shimmer.startShimmer()
        } else {
            shimmer.stopShimmer()
            shimmer.hide(false)
        }
    }
}

class ToastObserver(private val fragment: LifestyleFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.showToast(message)
}
