package app.chat2

import app.lifestyle.LifeStyleExploreCategory

class ByTimestampComparator<T> : java.util.Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        // Orders ascending by sort; other element types throw ClassCastException.
        return compareValues((p0 as LifeStyleExploreCategory).sort, (p1 as LifeStyleExploreCategory).sort)
    }
}
