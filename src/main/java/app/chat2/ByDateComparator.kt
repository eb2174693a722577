/*
 * Orders DateItem values newest first, because y's date is compared before x's.
 */
package app.chat2

import app.data.DateItem

class ByDateComparator<T : DateItem> : Comparator<T> {
    override fun compare(x: T, y: T): Int = compareValues(y.date, x.date)
}
