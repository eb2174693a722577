/*
 * Picks the screen-name string that analytics reports for each kind of explore item.
 */
package analytics

import app.analytics.TrackerComposite
import explore.ExploreItem
import org.koin.core.component.KoinComponent

class EventScreenTracker(val eventTrackingManager: TrackerComposite) : KoinComponent {

    companion object {
        /**
         * Needs no instance. With no else branch, the when must cover every subtype, so any new
         * ExploreItem kind has to be mapped here. The three Poi kinds get an empty name.
         */
        fun screenNameFor(item: ExploreItem): String = when (item) {
            is ExploreItem.LoadingItem -> "lifestyle"
            is ExploreItem.IdleItem -> "detail"
            is ExploreItem.ExploreCategory -> "explore"
            is ExploreItem.Hashtag -> "hashtag"
            is ExploreItem.Profile -> "profile"
            is ExploreItem.ErrorItem -> "profile"
            is ExploreItem.PoiInfo -> ""
            is ExploreItem.PoiNearby -> ""
            is ExploreItem.PoiMap -> ""
        }
    }
}
