/*
 * Holds the views of the home header row: the trending and recommend pagers, the rank and
 * portfolio lists, their see-more labels, the page-dot tab strip and the loading shimmer.
 * HomeSectionBinder fills them. Each lookup uses !!, so a layout missing any of these ids throws
 * when the holder is built.
 */
package app.sticker.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R

class HomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * A compile-time constant of 0, so it can be used in when branches on view types.
         */
        const val VIEW_TYPE = 0
    }
    val trendingPager: ViewPager2 = itemView.findViewById<ViewPager2>(R.id.pagerTrending)!!
    val rankRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerRank)!!
    val recommendPager: ViewPager2 = itemView.findViewById<ViewPager2>(R.id.pagerRecommend)!!
    val portfolioRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerPortfolio)!!
    val trendingSeeMore: TextView = itemView.findViewById<TextView>(R.id.textTrendingSeeMore)!!
    val rankSeeMore: TextView = itemView.findViewById<TextView>(R.id.textRankSeeMore)!!
    val recommendSeeMore: TextView = itemView.findViewById<TextView>(R.id.textRecommendSeeMore)!!
    val portfolioTitle: TextView = itemView.findViewById<TextView>(R.id.textPortfolio)!!
    val portfolioSeeMore: TextView = itemView.findViewById<TextView>(R.id.textPortfolioSeeMore)!!
    val tabIndicator: TabLayout = itemView.findViewById<TabLayout>(R.id.tabIndicator)!!
    val shimmerLayout: ShimmerFrameLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.layoutIndexShimmer)!!
}
