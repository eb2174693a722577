package reporting

import explore.ExploreItem

/** The lifestyle page a report starts from, as the report screen files it. */
object ReportOrigin {
    /** The lifestyle feed and its post detail. */
    val Lifestyle: ExploreItem = ExploreItem.IdleItem
}
