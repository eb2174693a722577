package app.feed.ui

import app.event.RefreshSignal

// The names under which the feed's post rows read what they are given.

/** The stream the post rows listen on for a refresh. */
val RefreshSignal.ticker get() = events

/** A count as the feed shows it: 999 as is, 1234 as "1.2K", 2500000 as "2.5M". */
fun util.ListUtils.formatCount(count: Int): String {
    fun short(value: Double, unit: String) = String.format(java.util.Locale.US, "%.1f", value).removeSuffix(".0") + unit
    return when {
        count >= 1_000_000 -> short(count / 1_000_000.0, "M")
        count >= 1_000 -> short(count / 1_000.0, "K")
        else -> count.toString()
    }
}
