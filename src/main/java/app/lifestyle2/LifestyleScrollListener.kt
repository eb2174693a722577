/*
 * Runs each time the feed RecyclerView settles and does three things in order. In RestrictedMode
 * it stores the first visible position on the view model. It sends at most one slide analytics
 * event per tracking flag, chosen by page type and feed mode. It requests the next page when the
 * last visible item falls within the final five adapter items. It reads feedMode, lifestylePage,
 * postAdapter and poiMapViewModel from the fragment, and it both reads and clears the view model's
 * shouldTrackSlide and shouldTrackExploreSlide flags.
 */
package app.lifestyle2

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.action.getThemeColor
import app.utils.firstVisibleItemPosition
import app.utils.lastVisibleItemPosition
import explore.ExploreItem
import id.co.velrotro.app.R

class LifestyleScrollListener(private val fragment: LifestyleFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        // Work happens only on SCROLL_STATE_IDLE, so tracking and paging run once per settled
        // scroll rather than on every scroll delta.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast throws ClassCastException if the RecyclerView uses any other kind of layout
            // manager.
            val layoutManager: StaggeredGridLayoutManager =
                    recyclerView.layoutManager as StaggeredGridLayoutManager
            if (fragment.feedMode is FeedMode.RestrictedMode) {
                // The position is saved only in RestrictedMode; other modes leave
                // pendingScrollPosition as it was.
                fragment.viewModel.pendingScrollPosition =
                        layoutManager.firstVisibleItemPosition()
            }
            val firstVisiblePosition = layoutManager.firstVisibleItemPosition()
            // Slides are tracked only after the first visible item has moved past position 0, so
            // resting at the top of the list sends nothing.
            if (firstVisiblePosition > 0) {
                // Each slide event is only sent once until its flag is set again
                if (fragment.lifestylePage is ExploreItem.Hashtag && fragment.feedMode is FeedMode.RestrictedMode) {
                    val viewModel = fragment.viewModel
                    val hashtag = fragment.lifestylePage as ExploreItem.Hashtag
                    val hashtagName = hashtag.hashtagName
                    if (viewModel.shouldTrackSlide) {
                        val tracker = viewModel.hashtagTracker
                        tracker.eventTrackingManager.trackEventWithProperties(
                                "Lifestyle_HashtagPost_slide", mapOf("hashtag" to hashtagName)
                        )
                        viewModel.shouldTrackSlide = false
                    }
                } else if (fragment.lifestylePage is ExploreItem.PoiMap && fragment.feedMode is FeedMode.RestrictedMode) {
                    val viewModel = fragment.viewModel
                    val poiMap = fragment.lifestylePage as ExploreItem.PoiMap
                    if (viewModel.shouldTrackSlide) {
                        val tracker = viewModel.exploreMapTracker
                        // The category is "All" when two or more category ids are set; for
                        // example, [3, 7] gives "All" and [3] gives poiCategoryName.
                        tracker.eventTrackingManager.trackEventWithProperties(
                                "Lifestyle_ExploreMapPost_Slide",
                                mapOf("category" to if (poiMap.poiCategoryIds.size > 1) "All" else poiMap.poiCategoryName)
                        )
                        viewModel.shouldTrackSlide = false
                    }
                } else if (fragment.feedMode == FeedMode.RestrictedMode) {
                    val viewModel = fragment.viewModel
                    val lifestylePage = fragment.lifestylePage
                    if (viewModel.shouldTrackExploreSlide) {
                        if (lifestylePage is ExploreItem.ExploreCategory) {
                            val tracker = viewModel.exploreGridTracker
                            val category = lifestylePage.category.name
                            tracker.eventTrackingManager.trackEventWithProperties(
                                    "Lifestyle_Explore_slide", mapOf("category" to category)
                            )
                        }
                        viewModel.shouldTrackExploreSlide = false
                    }
                } else {
                    // Covers every non-RestrictedMode feed. LoadingItem logs the main slide event
                    // and ExploreCategory logs the grid slide event. Other pages send nothing but
                    // still clear shouldTrackSlide.
                    val viewModel = fragment.viewModel
                    val lifestylePage = fragment.lifestylePage
                    if (viewModel.shouldTrackSlide) {
                        if (lifestylePage is ExploreItem.LoadingItem) {
                            viewModel.mainTracker.eventLogger.trackEvent("Lifestyle_Main_slide")
                        } else if (lifestylePage is ExploreItem.ExploreCategory) {
                            val tracker = viewModel.exploreGridTracker
                            val category = lifestylePage.category.name
                            tracker.eventTrackingManager.trackEventWithProperties(
                                    "Lifestyle_ExploreGrid_Slide", mapOf("category" to category)
                            )
                        }
                        viewModel.shouldTrackSlide = false
                    }
                }
            }
            // Worked example: with 20 adapter items, a last visible position from 15 to 19
            // triggers a fetch. The isNotEmpty check also keeps the later M().last() call from
            // throwing on an empty list.
            val lastVisiblePosition = layoutManager.lastVisibleItemPosition()
            // Load the next page once the list is scrolled into its last five items
            if (fragment.postAdapter.M()
                            .isNotEmpty() && (lastVisiblePosition <= fragment.postAdapter.itemCount - 1 && lastVisiblePosition >= fragment.postAdapter.itemCount - 5)
            ) {
                val lifestylePage = fragment.lifestylePage
                // The grey02 theme colour is resolved once here and passed to whichever fetch
                // runs.
                val color = fragment.requireContext().getThemeColor(R.attr.grey02)
                // The last entry's cursorId is the paging cursor for every fetch except PoiNearby
                // and PoiMap, which are called without it.
                val lastId =
                        fragment.postAdapter.M().last().cursorId
                val viewModel = fragment.viewModel
                // The page type picks the fetch call: LoadingItem passes a null user id, Profile
                // passes its userId, and any type not listed does nothing.
                when (lifestylePage) {
                    is ExploreItem.ExploreCategory -> {
                        viewModel.fetchExplorePostsByCategory(
                                lifestylePage.category.id, color, lastId
                        )
                    }
                    is ExploreItem.LoadingItem -> {
                        viewModel.fetchLifeStylePostList(color, null, lastId)
                    }
                    is ExploreItem.ErrorItem -> {
                        viewModel.fetchMyLifeStylePostList(color, lastId)
                    }
                    is ExploreItem.Profile -> {
                        viewModel.fetchLifeStylePostList(color, lifestylePage.userId, lastId)
                    }
                    is ExploreItem.Hashtag -> {
                        viewModel.fetchHashtagPostList(lifestylePage.hashtagId, color, lastId)
                    }
                    is ExploreItem.PoiInfo -> {
                        viewModel.fetchPoiPostList(lifestylePage.poiId, color, lastId)
                    }
                    is ExploreItem.PoiNearby -> {
                        viewModel.fetchNearbyPostList(lifestylePage.poiId, color, false)
                    }
                    is ExploreItem.PoiMap -> {
                        // If the map has no centre value yet, both coordinates take their fixed
                        // fallback values.
                        val latitude = fragment.poiMapViewModel.mapCenter.value?.latitude ?: -6.175444
                        val longitude = fragment.poiMapViewModel.mapCenter.value?.longitude ?: 106.827028
                        viewModel.fetchNearbyPostListByLocation(
                                latitude, longitude, lifestylePage.poiCategoryIds, false, color
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
