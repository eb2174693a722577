/*
 * Fills the sections of a HomeViewHolder as StickerPackCallbacks deliver lists. showSelected
 * drives the portfolio row, showUpdated the rank list, showRemoved the recommend pager and
 * showLoaded the trending pager. Each call builds a new adapter from the list. Clicks or page
 * selections go to callback.updateItem with that section's EventSection, or with null for the
 * portfolio. Only showLoaded stops the home shimmer, so the placeholder stays up until the
 * trending list arrives.
 */
package app.sticker.list

import app.action.setHiddenOrInvisible
import app.action.show
import app.analytics2.EventSection
import app.sticker.adapter.RankStickerAdapter
import app.sticker.adapter.RankStickerAdapter2
import app.sticker.adapter.RecommendStickerAdapter
import app.sticker.adapter.TrendingStickerAdapter
import app.stickerpack.StickerEventsListener
import app.stickerpack.StickerPackCallbacks
import app.sticker3.StickerPack
import com.google.android.material.tabs.TabLayoutMediator

class HomeSectionBinder(val homeHolder: HomeViewHolder, val callback: StickerEventsListener) : StickerPackCallbacks {
    override fun showSelected(data: List<StickerPack>) {
        // An empty list hides the whole portfolio block, including its title and see-more, and
        // sets no adapter.
        if (data.isEmpty()) {
            homeHolder.portfolioTitle.setHiddenOrInvisible(false)
            homeHolder.portfolioSeeMore.setHiddenOrInvisible(false)
            homeHolder.portfolioRecycler.setHiddenOrInvisible(false)
        } else {
            homeHolder.portfolioTitle.show()
            homeHolder.portfolioSeeMore.show()
            val recycler = homeHolder.portfolioRecycler
            recycler.show()
            val portfolioAdapter = RankStickerAdapter(data)
            portfolioAdapter.onItemClick = { callback.updateItem(it, null) }
            recycler.adapter = portfolioAdapter
        }
    }

    override fun showUpdated(data: List<StickerPack>) {
        // Each call replaces the previous adapter, along with its click listener.
        homeHolder.rankRecycler.adapter = RankStickerAdapter2(data).apply {
            onItemClick = { callback.updateItem(it, EventSection.HOME_RANK) }
        }
    }

    override fun showRemoved(data: List<StickerPack>) {
        homeHolder.recommendPager.adapter = RecommendStickerAdapter(data).apply {
            pageSelectedListener = { callback.updateItem(it, EventSection.HOME_RECOMMEND) }
        }
    }

    override fun showLoaded(data: List<StickerPack>) {
        homeHolder.trendingPager.adapter = TrendingStickerAdapter(data).apply {
            pageSelectedListener = { callback.updateItem(it, EventSection.HOME_TRENDING) }
        }
        // Built after the trending adapter is set, because TabLayoutMediator reads the pager's
        // adapter.
        // The tabs are page dots: nothing is set on them.
        TabLayoutMediator(homeHolder.tabIndicator, homeHolder.trendingPager) { _, _ -> }
            .attach()

        homeHolder.shimmerLayout.setHiddenOrInvisible(false)
        homeHolder.shimmerLayout.stopShimmer()
    }
}
