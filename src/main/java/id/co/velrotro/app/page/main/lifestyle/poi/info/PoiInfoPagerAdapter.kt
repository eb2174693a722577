/*
 * Supplies the two feed pages of the POI screen. Position 0 holds the POI's own posts and position
 * 1 the posts near it. Both are LifestyleFragment instances in FeedMode.LimitedMode for the same
 * poiId. The item count and tab titles come from PoiInfoTab, so positions and enum ordinals must
 * stay aligned.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import explore.ExploreItem
import id.co.velrotro.app.R
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment

class PoiInfoPagerAdapter(
    activity: FragmentActivity,
    private val poiId: Int
) : FragmentStateAdapter(activity) {
    /**
     * Any position outside the enum's ordinals throws. getItemCount keeps the pager within range.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        PoiInfoTab.Post.ordinal -> LifestyleFragment.Factory.newInstance(
            page = ExploreItem.PoiInfo(poiId),
            oneUiMode = FeedMode.LimitedMode
        )

        PoiInfoTab.Nearby.ordinal -> LifestyleFragment.Factory.newInstance(
            page = ExploreItem.PoiNearby(poiId),
            oneUiMode = FeedMode.LimitedMode
        )

        else -> throw Exception("undefined tab type")
    }

    override fun getItemCount() = PoiInfoTab.values().size

    enum class PoiInfoTab(@StringRes val titleResId: Int) {
        Post(R.string.Tab_Posts),
        Nearby(R.string.Tab_Nearby)
    }
}
