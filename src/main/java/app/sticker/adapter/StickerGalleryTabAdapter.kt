/*
 * Drives a fixed five-page pager in which each position has its own view type and holder class.
 * Page 0 is an index page: its inner pager and lists are laid out horizontally, its see-more
 * buttons are wired to the shared events listener, and it is then handed to the bind callback.
 * Pages 1 to 4 share one inflated layout. Each is bound with a tab callback, a tab click function
 * and an item function taken from the constructor.
 */
package app.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import id.co.velrotro.app.widget.model.ViewStickerPack as StickerPack
import id.co.velrotro.app.R
import app.listeners.ClickHandler
import app.listeners.SwitchClickListener
import app.sticker.list.HomeListHolder
import app.sticker.list.HomeSectionBinder
import app.sticker.list.HomeViewHolder
import app.sticker.list.PageSelectedScroller
import app.sticker.list.PagedStickerListHolder
import app.sticker.list.PortfolioListHolder
import app.sticker.list.SearchListHolder
import app.stickerpack.StickerCallbacks as OnBindIndexPageCallback
import app.stickerpack.StickerEventsListener
import app.stickerpack.StickerDownloadListener as TabPageCallback
import app.ui.listeners.ClickListener

class StickerGalleryTabAdapter(
    val onClickHomePageListener: StickerEventsListener,
    val onBindIndexPageCallback: OnBindIndexPageCallback,
    val firstTabListener: TabPageCallback,
    val secondTabListener: TabPageCallback,
    val thirdTabListener: TabPageCallback,
    val fourthTabListener: TabPageCallback,

    val firstTabClickListener: (Int) -> Unit,
    val secondTabClickListener: (Int) -> Unit,
    val thirdTabClickListener: (Int) -> Unit,
    val fourthTabClickListener: (Int) -> Unit,

    val firstItemListener: (StickerPack) -> Unit,
    val secondItemListener: (StickerPack) -> Unit,
    val thirdItemListener: (StickerPack) -> Unit,
    val fourthItemListener: (StickerPack) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Shared by pages 1 to 4; only the holder class wrapping the view differs between them.
         */
        fun inflateTabPage(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.item_sticker_tab_page, parent, false
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type equals the position, so types 0 to 4 map to one page each. The else branch
        // is reached only if the count or the type mapping changes.
        return when (viewType) {
            0 -> HomeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_index_page, parent, false)
            ).also { it.trendingPager.registerOnPageChangeCallback(PageSelectedScroller(it)) }
            1 -> SearchListHolder(inflateTabPage(parent))
            2 -> HomeListHolder(inflateTabPage(parent))
            3 -> PortfolioListHolder(inflateTabPage(parent))
            4 -> PagedStickerListHolder(inflateTabPage(parent))
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    override fun getItemCount(): Int {
        return 5
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeViewHolder) {
            // Index page: horizontal pager and lists, entry clicks, then hand the page to the callback
            val viewPager = holder.trendingPager
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            holder.rankRecycler.layoutManager =
                LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.recommendPager.setOrientation(0)
            holder.portfolioRecycler.layoutManager =
                LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // All four see-more buttons report to onClickHomePageListener, but through different
            // wrappers and codes. The rank button calls removeItem(2) directly.
            holder.trendingSeeMore.setOnClickListener(ClickListener(20, onClickHomePageListener))
            holder.rankSeeMore.setOnClickListener { onClickHomePageListener.removeItem(2) }
            holder.recommendSeeMore.setOnClickListener(SwitchClickListener(23, onClickHomePageListener))
            holder.portfolioSeeMore.setOnClickListener(ClickHandler(18, onClickHomePageListener))
            // bind receives a HomeSectionBinder over this holder, and clear runs right after it on
            // every bind of page 0.
            onBindIndexPageCallback.bind(HomeSectionBinder(holder, onClickHomePageListener))
            onBindIndexPageCallback.clear()
        } else if (holder is SearchListHolder) {
            // Tab callbacks and item functions follow page order, but the tab click functions are
            // shifted by one: page 1 gets the second, page 2 the third, page 3 the fourth and page
            // 4 the first.
            holder.bind(firstTabListener, secondTabClickListener, firstItemListener)
        } else if (holder is HomeListHolder) {
            holder.bind(secondTabListener, thirdTabClickListener, secondItemListener)
        } else if (holder is PortfolioListHolder) {
            holder.bind(thirdTabListener, fourthTabClickListener, thirdItemListener)
        } else if (holder is PagedStickerListHolder) {
            holder.bind(fourthTabListener, firstTabClickListener, fourthItemListener)
        }
    }
}
