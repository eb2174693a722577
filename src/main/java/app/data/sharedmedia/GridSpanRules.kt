/*
 * Contract answering, for each adapter position, header status, row end and span size.
 */
package app.data.sharedmedia

interface GridSpanRules {

    fun isHeaderPosition(position: Int): Boolean

    fun isLastInRow(position: Int): Boolean

    fun getSpanSize(position: Int): Int
}
